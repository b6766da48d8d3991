/*
 * Tests picking pictures in Manage_Sandy, showing the saved ones in Third_Bitmap_Show, and the
 * gift dialog. MediaProvider is registered under MediaStore's authority, so the picker's query
 * returns devicePictures. picture writes small solid PNG files to use as those paths, and native
 * graphics mode makes the bitmaps really encode and decode.
 */
package com.brarelia.call.auto.changer.lwps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
	/**
	 * Static because Robolectric creates the provider itself, so the test hands it the paths here
	 * before registering it.
	 */
	static String[] devicePictures;

	/** The device's picture library, as MediaStore serves it. */
	public static class MediaProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

		/**
		 * Ignores projection and filters and always returns one DATA column with one row per path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : devicePictures)
				cursor.addRow(new Object[] { path });
			return cursor;
		}
	}

	/**
	 * Writes a 20 by 20 PNG of one colour to the cache folder and returns its absolute path, e.g.
	 * picture("red", Color.RED) gives a red red.png.
	 */
	static String picture(String name, int color) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	@After
	public void destroyLoader() {
		ImageLoader.getInstance().destroy();
	}

	@Test
	public void managePicksPicturesAndAnIntervalOnceReadingThemIsAllowed() throws Exception {
		devicePictures = new String[] { picture("a", 0xffff0000), picture("b", 0xff00ff00), picture("c", 0xff0000ff) };
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		Manage_Sandy manage = Robolectric.setupActivity(Manage_Sandy.class);
		GridView grid = manage.findViewById(R.id.gv_all_images);
		assertNull(grid.getAdapter());
		// Passes only at API 33 or later, where Manage_Sandy requests READ_MEDIA_IMAGES.
		String permission = shadowOf(manage).getLastRequestedPermission().requestedPermissions[0];
		assertEquals(Manifest.permission.READ_MEDIA_IMAGES, permission);
		// Consumes the permission request's intent, so the later started-activity checks see only
		// the app's own starts.
		shadowOf(manage).getNextStartedActivity(); // the system's permission screen
		// Calling the callback directly grants the permission; loadImages runs synchronously, so
		// all three paths are in the grid at once.
		manage.onRequestPermissionsResult(1, new String[] { permission }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(3, grid.getAdapter().getCount());

		// With nothing checked, save shows a toast and stores and opens nothing.
		manage.findViewById(R.id.btn_save).performClick();
		assertEquals(manage.getString(R.string.pick_none), ShadowToast.getTextOfLatestToast());
		assertNull(Global_Sharedpref.getimage(manage));
		assertNull(shadowOf(manage).getNextStartedActivity());

		// Positions 0 and 2 are pictures a and c; spinner position 1 is the 10 second entry,
		// stored as 10000 ms below.
		grid.setItemChecked(0, true);
		grid.setItemChecked(2, true);
		((Spinner) manage.findViewById(R.id.sp_seconds)).setSelection(1);
		// Idling lays out the grid so the cells reflect the checked state.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(grid.getChildAt(2).isActivated());
		assertFalse(grid.getChildAt(1).isActivated());
		manage.findViewById(R.id.btn_save).performClick();
		// Compared as sets because save stores a HashSet without order.
		assertEquals(new HashSet<>(Arrays.asList(devicePictures[0], devicePictures[2])),
				Global_Sharedpref.getimage(manage));
		assertEquals(2, Global_Sharedpref.getsize(manage));
		assertEquals(10000, Global_Sharedpref.getsecond(manage));
		assertEquals(Third_Bitmap_Show.class.getName(),
				shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedPicturesShowAndFadeIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Global_Sharedpref.setimage(app, new HashSet<>(Arrays.asList(picture("a", 0xffff0000), picture("b", 0xff0000ff))));
		Third_Bitmap_Show show = Robolectric.setupActivity(Third_Bitmap_Show.class);
		GridView grid = show.findViewById(R.id.gv_for_selected_image);
		assertEquals(2, grid.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 2; i++) {
			ImageView image = grid.getChildAt(i).findViewById(R.id.imageView123);
			// Pictures load on a loader thread and fade in, so this waits until an animation is
			// attached to the view.
			assertNotNull(FeedServer.await(() -> shadowOf(image).getAnimations().stream().findAny().orElse(null)));
			assertEquals(20, image.getDrawable().getIntrinsicWidth());
		}
	}

	@Test
	public void giftOpensTheFeedDialogOnlyWhenOnline() throws Exception {
		// This class has no shared setup, so the test runs its own feed and stops it itself.
		FeedServer feed = new FeedServer();
		Global.GIFT_URL = feed.url("One,Two.xml");
		Third_Bitmap_Show show = Robolectric.setupActivity(Third_Bitmap_Show.class);
		feed.hold = new CountDownLatch(1);
		// With the feed held, the dialog opens at once with an empty grid that fills after the
		// release.
		show.findViewById(R.id.adview123).performClick();
		Dialog gift = ShadowDialog.getLatestDialog();
		assertTrue(gift.isShowing());
		GridView grid = gift.findViewById(R.id.left_drawer);
		assertNull(grid.getAdapter());
		feed.hold.countDown();
		assertEquals(2, FeedServer.await(grid::getAdapter).getCount());
		gift.findViewById(R.id.btnno).performClick();
		assertFalse(gift.isShowing());
		// The server is stopped before the offline half, which checks only the toast text.
		feed.server.stop(0);

		// A null active network makes the gift button show the toast instead of the dialog.
		shadowOf((ConnectivityManager) show.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		show.findViewById(R.id.adview123).performClick();
		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
	}
}
