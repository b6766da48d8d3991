/*
 * Tests the wallpaper engine's timing and drawing. visibleEngine takes an engine through surface
 * creation, sizing and visibility as the system would, which draws and schedules the first
 * advance. drawn paints the current picture into a 40 by 60 bitmap and checks that opposite
 * corners match, since one solid picture is stretched over the whole canvas.
 */
package com.brarelia.call.auto.changer.lwps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.brarelia.call.auto.changer.lwps.Auto_Wall_Changer_Live_Wallpaper_Services.Picture_Engine;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	static Picture_Engine visibleEngine() {
		Picture_Engine engine = (Picture_Engine) Robolectric.setupService(Auto_Wall_Changer_Live_Wallpaper_Services.class).onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 40, 60);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static int drawn(Picture_Engine engine) {
		Bitmap surface = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		// Calls drawPicture directly, so the reading depends only on index and the saved set, not
		// on the engine's surface.
		engine.drawPicture(new Canvas(surface));
		assertEquals(surface.getPixel(0, 0), surface.getPixel(39, 59));
		return surface.getPixel(39, 59);
	}

	@Test
	public void showsEachSavedPictureInTurnWhileVisible() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Global_Sharedpref.setimage(app, new HashSet<>(Arrays.asList(
				PicturesTest.picture("red", Color.RED), PicturesTest.picture("blue", Color.BLUE))));
		Global_Sharedpref.setsecond(app, 7000);
		Picture_Engine engine = visibleEngine();

		int first = drawn(engine);
		// One millisecond short of the 7000 ms delay nothing changes; the next millisecond runs
		// next and advances index.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6999));
		assertEquals(first, drawn(engine));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		int second = drawn(engine);
		// HashSet order decides which picture comes first, so only the pair is checked.
		assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), new HashSet<>(Arrays.asList(first, second)));
		// Index 2 modulo two pictures wraps back to the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
		assertEquals(first, drawn(engine));

		// Hiding removes the queued advance, so another delay changes nothing.
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
		assertEquals(first, drawn(engine));
		engine.onVisibilityChanged(true);
		// Showing again draws and queues an advance without moving index; onDestroy then removes
		// it, so the picture stays.
		engine.onDestroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
		assertEquals(first, drawn(engine));
	}

	@Test
	public void nothingSavedDrawsAPlainBackground() {
		assertEquals(Color.BLACK, drawn(visibleEngine()));
	}
}
