/*
 * Grid adapter over the feed's item maps, where each cell shows the item's title and an icon that
 * ImageLoader fetches in the background from the icon link. The list is kept by reference, as the
 * caller passed it.
 */
package com.brarelia.call.auto.changer.lwps.adnetwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.call.auto.changer.lwps.First_act;
import com.brarelia.call.auto.changer.lwps.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class TicktostartAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, String>> data;

	public TicktostartAdapter(Context context,
			ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses recycled cells; inflating with attachToRoot false takes layout parameters from
		// the grid without adding the view, which the grid does itself.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ticktostart_item, parent, false);
		HashMap<String, String> app = data.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(app
				.get(First_act.KEY_TITLE));
		// Needs ImageLoader to have been initialised, as Wallpaper_Application does at start.
		ImageLoader.getInstance().displayImage(app.get(First_act.KEY_iconlink),
				(ImageView) convertView.findViewById(R.id.icon));
		return convertView;
	}
}
