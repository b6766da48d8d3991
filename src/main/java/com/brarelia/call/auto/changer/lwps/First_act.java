/*
 * Full-screen start screen that shows a banner, opens the system live wallpaper screen for
 * Auto_Wall_Changer_Live_Wallpaper_Services, and starts Manage_Sandy from a second button. When
 * the device is online, onCreate starts a worker thread that downloads the XML feed at
 * Global.TicktostartURL and turns each item element into a map. It then hands the list to the UI
 * thread, which inflates a grid into the adView container and binds it with TicktostartAdapter.
 * Tapping a grid cell goes through OpenApps_onPlayStore, which asks for confirmation and opens the
 * item's link. An interstitial is built in onCreate but only requested from onRestart, and Back
 * routes to ExitActivity.
 */
package com.brarelia.call.auto.changer.lwps;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.auto.changer.lwps.adnetwork.ExitActivity;
import com.brarelia.call.auto.changer.lwps.adnetwork.TicktostartAdapter;
import com.brarelia.call.auto.changer.lwps.adnetwork.XMLParser;
import com.brarelia.call.auto.changer.lwps.adnetwork.networkstatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class First_act extends Activity {
	// ////////////////////for gridviewadapter/////////
	public static final String KEY_item = "item";
	/**
	 * These strings serve both as child tag names read from each item element of the feed and as
	 * keys of the per-item maps in appsList; KEY_item is the tag of the repeated element itself.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "name";
	public static final String KEY_Applink = "Applink";
	public static final String KEY_iconlink = "iconlink";
	public static final String KEY_description = "description";

	// ////////for id find///////
	Button setasawallpaper;
	Button manage_sandy;
	Intent i;
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	GridView gridView;
	TicktostartAdapter adapter;
	/**
	 * Filled by the feed thread in onCreate and read on the UI thread by the adapter and the item
	 * click handler; it stays null when the device was offline at creation.
	 */
	ArrayList<HashMap<String, String>> appsList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView adds content, which is why
		// these window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.slash);

		// The interstitial is only configured here; loading and showing happen in loadAds, which
		// is reached from onRestart.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		adRequest1 = new AdRequest.Builder().build();

		// Banner setup is wrapped so that a missing mainLayout1 or an ad library failure leaves
		// the screen without a banner instead of ending onCreate with an exception.
		try {
			AdView mAdView = new AdView(getApplicationContext());
			mAdView.setAdUnitId(Global.bannerid1);
			mAdView.setAdSize(AdSize.BANNER);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, params);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (Exception e) {
		}

		setasawallpaper = (Button) findViewById(R.id.setasawallpaper);
		manage_sandy = (Button) findViewById(R.id.manage_sandy);

		setasawallpaper.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// On API 16 and later the intent names this app's wallpaper service, so the system
				// opens that wallpaper directly; older versions only get the generic live
				// wallpaper chooser, where the user must pick it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

					// The component is built from the service class itself, so it keeps pointing
					// at the right class if that class is renamed or moved.
					String packagename = Auto_Wall_Changer_Live_Wallpaper_Services.class
							.getPackage().getName();
					String canonicalName = Auto_Wall_Changer_Live_Wallpaper_Services.class
							.getCanonicalName();

					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(packagename, canonicalName));
				} else {
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
				startActivityForResult(intent, 0);
			}
		});

		manage_sandy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				i = new Intent(First_act.this, Manage_Sandy.class);
				startActivity(i);
			}
		});

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		
		// The feed grid is only built when online; offline, appsList stays null and the adView
		// container is left empty.
		if (networkstatus.getInstance(this).isOnline(First_act.this)) {

			// Network and parsing run off the main thread; the UI step at the end runs even when
			// the download or parsing threw, binding whatever items were collected, possibly none.
			new Thread(() -> {
				try {
					appsList = new ArrayList<HashMap<String, String>>();
					XMLParser parser = new XMLParser();
					String xml = parser.getXmlFromUrl(Global.TicktostartURL);
					Document doc = parser.getDomElement(xml);
					NodeList nl = doc.getElementsByTagName(KEY_item);
					for (int i = 0; i < nl.getLength(); i++) {
						// A failure on one item drops only that item; the loop carries on with the
						// rest.
						try {
							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();
							Element e = (Element) nl.item(i);
							// adding each child node to HashMap key => value
							map.put(KEY_ID, parser.getValue(e, KEY_ID));
							map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
							map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
							map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));
							map.put(KEY_description,
									parser.getValue(e, KEY_description));

							// adding HashList to ArrayList
							appsList.add(map);

						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}

				// Views may only be touched on the main thread, so inflation and adapter binding
				// are posted back with runOnUiThread.
				runOnUiThread(() -> {
					// //////////for getting id from admute layout perticular
					// layout////////////////////

					RelativeLayout feedLayout = (RelativeLayout) findViewById(R.id.adView);
					View feedView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.adview_layout, null);
					feedLayout.addView(feedView);

					gridView = (GridView) feedView.findViewById(R.id.gridView1);
					// Inside a lambda, this still refers to the activity, so the adapter gets the
					// activity as its context.
					adapter = new TicktostartAdapter(this, appsList);
					gridView.setAdapter(adapter);

					// The click position indexes straight into appsList, the same list given to
					// the adapter, so both must keep the same order.
					gridView.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// get data from selected position to sting
							OpenApps_onPlayStore(position, appsList.get(position));
						}
					});
				});
			}).start();
		}
	}

	/*
	 * Launch interstitial ad
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		// show is only called when isLoaded reports true at this moment; otherwise nothing is
		// shown on this call.
		if (interstitialAds.isLoaded())
			interstitialAds.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time the user comes back to this activity from another one, for example after
		// the wallpaper screen or Manage_Sandy.
		loadAds();
	}

	public void onBackPressed() {
		// Back opens ExitActivity with CLEAR_TOP, then finishes this activity so it is not left
		// beneath the exit screen.
		Intent i = new Intent(First_act.this, ExitActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		super.onBackPressed();
	}

	private void OpenApps_onPlayStore(int position, HashMap<String, String> app) {
		// get Applink
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure want to go ??");
		// Cancelable, so tapping outside or pressing Back closes the dialog without opening
		// anything.
		builder1.setCancelable(true);

		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// The link is first opened as given; if starting that intent throws, for
						// example because no installed app handles the market scheme, the fallback
						// below retries with a web address.
						try {
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(app.get(KEY_Applink)));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								// The market details prefix is swapped for the web store's details
								// prefix and the package id after it is kept, so the same item can
								// open in a browser; a link without that prefix is passed on
								// unchanged.
								String Str_link = app.get(KEY_Applink)
										.replace(
												"market://details?id=",
												"https://play.google.com/store/apps/details?id=");

								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Str_link));
								startActivity(goToMarket);
							} catch (Exception e2) {
								// Reached only when both the original link and the rewritten one
								// fail to start.
								Toast.makeText(getApplicationContext(),
										"Opps.. Something Wrong..!!!",
										Toast.LENGTH_LONG).show();
							}
						}

					}
				});

		builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
}
