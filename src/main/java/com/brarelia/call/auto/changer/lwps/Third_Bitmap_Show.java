/*
 * Full-screen screen that shows the image paths saved through Global_Sharedpref in a thumbnail
 * grid, with a banner and a bouncing gift icon. onCreate builds the interstitial and tries it
 * once, adds the banner, then loads the saved paths and binds them to Gridview_Adpter. Tapping the
 * gift while online opens a non-cancelable dialog whose grid is filled by a worker thread that
 * downloads and parses the feed at Global.GIFT_URL. Taps in that grid go through
 * OpenApps_onPlayStore to confirm and open the item's link, and loadAds runs again on restart and
 * after Back.
 */
package com.brarelia.call.auto.changer.lwps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.auto.changer.lwps.adnetwork.TicktostartAdapter;
import com.brarelia.call.auto.changer.lwps.adnetwork.XMLParser;
import com.brarelia.call.auto.changer.lwps.adnetwork.networkstatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Third_Bitmap_Show extends Activity {

	// ////////////////////for gridviewadapter/////////
	public static final String KEY_item = "item";
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "name";
	public static final String KEY_Applink = "Applink";
	public static final String KEY_iconlink = "iconlink";
	public static final String KEY_description = "description";

	/**
	 * variables for Banerphot show
	 */
	GridView gridView;
	/**
	 * Grid in the activity layout for the saved images; gridView, by contrast, lives inside the
	 * gift dialog.
	 */
	GridView gv_for_selected_image;
	ImageView imageView1111;
	Gridview_Adpter imageAdapter;
	/**
	 * Created in onCreate before Dataload runs; Gridview_Adpter keeps a reference to this same
	 * list.
	 */
	ArrayList<String> imagePaths;
	/**
	 * Written by the gift dialog's worker thread and read on the UI thread for the adapter and the
	 * click handler.
	 */
	ArrayList<HashMap<String, String>> appsList;
	TicktostartAdapter adapter;
	/**
	 * Set when the activity object is constructed, so it always refers to this activity.
	 */
	Context mContext = this;

	Animation animBounce;
	RelativeLayout layout, layout1;

	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	/**
	 * Copies the saved path set into imagePaths through a HashSet, so grid order follows set
	 * iteration rather than any saved order. When nothing was saved, getimage returns null, addAll
	 * throws, and the catch leaves imagePaths empty.
	 */
	private void Dataload() {
		try {
			HashSet<String> set = new HashSet<String>();
			set.addAll(Global_Sharedpref.getimage(mContext));
			imagePaths.addAll(set);
		} catch (Exception e) {
		}
	}

	/**
	 * Must run after Dataload: the adapter is handed imagePaths as it is now, and nothing notifies
	 * it of later changes.
	 */
	private void datawrite() {
		gv_for_selected_image = (GridView) findViewById(R.id.gv_for_selected_image);
		imageAdapter = new Gridview_Adpter(this, imagePaths);
		gv_for_selected_image.setAdapter(imageAdapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No-title and full-screen flags go on the window before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.show_selected_image);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);

		adRequest1 = new AdRequest.Builder().build();
		// The first interstitial attempt happens during creation, unlike First_act, which waits
		// for onRestart.
		loadAds();

		try {
			AdView mAdView1 = new AdView(getApplicationContext());
			mAdView1.setAdUnitId(Global.bannerid2);
			mAdView1.setAdSize(AdSize.BANNER);
			RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.mainLayout2);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout1.addView(mAdView1, params1);
			// This local request belongs to the banner; the adRequest1 field used by loadAds is a
			// separate object.
			AdRequest adRequest1 = new AdRequest.Builder().build();
			mAdView1.loadAd(adRequest1);
		} catch (Exception e) {
		}

		// The list must exist before Dataload fills it and datawrite hands it to the adapter.
		imagePaths = new ArrayList<String>();
		Dataload();
		datawrite();

		ImageView gift = (ImageView) findViewById(R.id.adview123);

		gift.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {

					// The online check happens before the dialog is built; Dialog checks again
					// before starting its download.
					if (networkstatus.getInstance(Third_Bitmap_Show.this)
							.isOnline(Third_Bitmap_Show.this)) {
						Dialog();
					} else {
						Toast.makeText(getApplicationContext(),
								"Check Your Internet Connection",
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
				}
			}

		});
		// The bounce animation draws attention to the gift icon from the moment the screen opens.
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		gift.startAnimation(animBounce);
	}

	/*
	 * Launch interstitial ad
	 */
	public void loadAds() {
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded())

			interstitialAds.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}

	public void onBackPressed() {
		// super.onBackPressed finishes the activity, but the call still returns, so loadAds runs
		// afterward.
		super.onBackPressed();
		loadAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the gift dialog, shows it right away, and fills its grid later from the feed at
	 * Global.GIFT_URL.
	 */
	@SuppressWarnings("deprecation")
	private void Dialog() {

		final Dialog dialog = new Dialog(Third_Bitmap_Show.this,
				R.style.FullHeightDialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// Not cancelable, so Back and outside taps are ignored; btnno is the only way to close it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.adview_dialog_screen);

		Button btnno = (Button) dialog.findViewById(R.id.btnno);
		btnno.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Offline, the dialog still shows, but its grid never gets an adapter.
		if (networkstatus.getInstance(Third_Bitmap_Show.this).isOnline(
				Third_Bitmap_Show.this)) {
			// Download and parsing run on a worker thread; a failure on one item drops only that
			// item, and the UI step runs even if the whole fetch failed.
			new Thread(() -> {
				try {
					appsList = new ArrayList<HashMap<String, String>>();
					XMLParser parser = new XMLParser();
					String xml = parser.getXmlFromUrl(Global.GIFT_URL);
					Document doc = parser.getDomElement(xml);
					NodeList nl = doc.getElementsByTagName(KEY_item);
					for (int i = 0; i < nl.getLength(); i++) {
						try {
							HashMap<String, String> map = new HashMap<String, String>();
							Element e = (Element) nl.item(i);
							// Gift items keep only title, link and icon link; id and description
							// are not read here.
							map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
							map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
							map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));
							appsList.add(map);

						} catch (Exception e2) {
						}
					}
				} catch (Exception e) {
				}

				runOnUiThread(() -> {
					// The grid is looked up in the dialog rather than the activity, since
					// left_drawer belongs to adview_dialog_screen.
					gridView = (GridView) dialog.findViewById(R.id.left_drawer);
					adapter = new TicktostartAdapter(Third_Bitmap_Show.this,
							appsList);
					gridView.setAdapter(adapter);

					// The click position indexes straight into appsList, the list the adapter was
					// built from.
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
		// The dialog appears immediately; the grid fills in when the worker thread posts its
		// result.
		dialog.show();
	}

	/**
	 * Confirms with a Yes/No dialog and opens the item's Applink, falling back to the web store
	 * address when the first launch throws, and to a toast when both fail.
	 */
	private void OpenApps_onPlayStore(int position, HashMap<String, String> app) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure want to go ??");
		builder1.setCancelable(true);

		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						try {
							Intent goToMarket = new Intent(Intent.ACTION_VIEW,
									Uri.parse(app.get(KEY_Applink)));
							startActivity(goToMarket);
						} catch (Exception e) {
							try {
								// The market details prefix is replaced by the web store's details
								// prefix while the package id after it is kept; links without that
								// prefix pass through unchanged.
								String Str_link = app.get(KEY_Applink)
										.replace(
												"market://details?id=",
												"https://play.google.com/store/apps/details?id=");

								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(Str_link));
								startActivity(goToMarket);
							} catch (Exception e2) {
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
