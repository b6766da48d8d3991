/*
 * Exit screen where leave just finishes the activity and stay reopens First_act. When online, a
 * background thread downloads the feed at Global.ExitURL and turns each item into a map of title,
 * app link and icon link. Back on the UI thread, it shows the list in the grid, where a tap opens
 * the app link. Offline, the grid is hidden and nothing is fetched.
 */
package com.brarelia.call.auto.changer.lwps.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.brarelia.call.auto.changer.lwps.First_act;
import com.brarelia.call.auto.changer.lwps.Global;
import com.brarelia.call.auto.changer.lwps.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExitActivity extends Activity {
	ArrayList<HashMap<String, String>> appsList = new ArrayList<HashMap<String, String>>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_screen);

		findViewById(R.id.btnleave).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnstay).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ExitActivity.this, First_act.class));
				finish();
			}
		});

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		if (!networkstatus.getInstance(this).isOnline(this)) {
			gridView.setVisibility(View.GONE);
			return;
		}
		// The download runs off the main thread, where Android forbids network access; appsList is
		// only read again after runOnUiThread.
		new Thread(() -> {
			try {
				XMLParser parser = new XMLParser();
				NodeList nl = parser.getDomElement(
						parser.getXmlFromUrl(Global.ExitURL))
						.getElementsByTagName(First_act.KEY_item);
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					HashMap<String, String> map = new HashMap<String, String>();
					for (String key : new String[] { First_act.KEY_TITLE,
							First_act.KEY_Applink, First_act.KEY_iconlink })
						map.put(key, parser.getValue(e, key));
					appsList.add(map);
				}
			} catch (Exception e) {
			}
			runOnUiThread(() -> {
				gridView.setAdapter(new TicktostartAdapter(this, appsList));
				gridView.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String link = appsList.get(position).get(First_act.KEY_Applink);
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
						} catch (ActivityNotFoundException e) {
							// When no app handles market links, the same app id is retried as the
							// Play Store web page address.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link
									.replace("market://details?id=",
											"https://play.google.com/store/apps/details?id="))));
						}
					}
				});
			});
		}).start();
	}
}
