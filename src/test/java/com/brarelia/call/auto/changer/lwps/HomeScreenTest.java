/*
 * Tests the home and exit screens against FeedServer. The home feed grid appears only after the
 * feed answers, and it asks for confirmation before opening an app link. The buttons start the
 * live wallpaper chooser and Manage_Sandy, back leads to the exit screen, and offline or broken
 * feeds show no items.
 */
package com.brarelia.call.auto.changer.lwps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.brarelia.call.auto.changer.lwps.adnetwork.ExitActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	FeedServer feed;

	/**
	 * Each test gets its own server; the home feed lists two apps and the exit feed three, which
	 * the counts below rely on.
	 */
	@Before
	public void startFeed() throws Exception {
		feed = new FeedServer();
		Global.TicktostartURL = feed.url("Alpha,Beta.xml");
		Global.ExitURL = feed.url("Gamma,Delta,Epsilon.xml");
	}

	/**
	 * Destroying the loader lets the next test's Application initialise it afresh, since the
	 * ImageLoader instance outlives each test.
	 */
	@After
	public void stop() {
		ImageLoader.getInstance().destroy();
		feed.server.stop(0);
	}

	@Test
	public void feedGridConfirmsThenOpensTheAppLink() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		feed.hold = new CountDownLatch(1);
		First_act home = Robolectric.buildActivity(First_act.class, launch).setup().get();
		assertEquals(First_act.class.getName(), launch.getComponent().getClassName());
		// The feed is held, so the home grid is not yet in the view tree.
		assertNull(home.findViewById(R.id.gridView1));
		feed.hold.countDown();
		// Polls until the grid is added once the released feed arrives.
		GridView grid = FeedServer.await(() -> home.findViewById(R.id.gridView1));
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Beta", ((HashMap<?, ?>) grid.getAdapter().getItem(1)).get(First_act.KEY_TITLE));

		// Clicking Beta only shows a confirmation dialog; nothing starts until its positive button
		// is pressed and the looper runs.
		grid.performItemClick(null, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNull(shadowOf(home).getNextStartedActivity());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=test.Beta", market.getDataString());
	}

	@Test
	public void buttonsSetTheLiveWallpaperAndOpenManage() {
		First_act home = Robolectric.setupActivity(First_act.class);
		home.findViewById(R.id.setasawallpaper).performClick();
		Intent set = shadowOf(home).getNextStartedActivity();
		// The wallpaper button opens the system chooser preset to this app's wallpaper service.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		assertEquals(new ComponentName(home, Auto_Wall_Changer_Live_Wallpaper_Services.class),
				set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		home.findViewById(R.id.manage_sandy).performClick();
		assertEquals(Manage_Sandy.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensExitWhichLeavesOrStays() {
		First_act home = Robolectric.setupActivity(First_act.class);
		// Back finishes home and starts the exit screen, whose intent is reused for both exit
		// cases below.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

		feed.hold = new CountDownLatch(1);
		// With the feed held, the exit grid exists but has no adapter until the feed is released.
		ExitActivity leaving = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		GridView grid = leaving.findViewById(R.id.gridView1);
		assertNull(grid.getAdapter());
		feed.hold.countDown();
		assertEquals(3, FeedServer.await(grid::getAdapter).getCount());
		// Position 2 is Epsilon, the third name in the exit feed path; the exit screen opens its
		// market link directly, without a dialog.
		grid.performItemClick(null, 2, 2);
		assertEquals("market://details?id=test.Epsilon",
				shadowOf(leaving).getNextStartedActivity().getDataString());
		// Leaving only finishes, starting nothing.
		leaving.findViewById(R.id.btnleave).performClick();
		assertTrue(leaving.isFinishing());
		assertNull(shadowOf(leaving).getNextStartedActivity());

		ExitActivity staying = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		staying.findViewById(R.id.btnstay).performClick();
		assertTrue(staying.isFinishing());
		assertEquals(First_act.class.getName(),
				shadowOf(staying).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineShowsNoFeedGrid() {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes networkstatus report offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertNull(Robolectric.setupActivity(First_act.class).findViewById(R.id.gridView1));
		// Offline, the exit screen hides its grid and returns before fetching, so no adapter is
		// ever set.
		GridView exitGrid = Robolectric.setupActivity(ExitActivity.class).findViewById(R.id.gridView1);
		assertEquals(GridView.GONE, exitGrid.getVisibility());
		assertNull(exitGrid.getAdapter());
	}

	@Test
	public void unreachableOrMalformedFeedLeavesTheGridEmpty() {
		// bad.xml fails to parse and "missing" gets a 404; both screens still end up with an empty
		// adapter rather than none.
		Global.TicktostartURL = feed.url("bad.xml");
		Global.ExitURL = feed.url("missing");
		First_act home = Robolectric.setupActivity(First_act.class);
		assertEquals(0, FeedServer.<GridView>await(() -> home.findViewById(R.id.gridView1)).getAdapter().getCount());
		GridView grid = Robolectric.setupActivity(ExitActivity.class).findViewById(R.id.gridView1);
		assertEquals(0, FeedServer.await(grid::getAdapter).getCount());
	}
}
