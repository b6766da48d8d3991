/*
 * Grid adapter that shows a list of local image file paths as thumbnails through the shared loader
 * in File_Base_Selected_Bitamp. Each path gets a file scheme prefix, is loaded with the display
 * options set in the constructor, and fades in once its bitmap arrives.
 */
package com.brarelia.call.auto.changer.lwps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class Gridview_Adpter extends BaseAdapter {
	private Context context;

	public Gridview_Adpter(Context activity, ArrayList<String> dataList) {
		this.context = activity;
        this.dataList = dataList;
        
        // A stub drawable shows while loading and another shows for an empty URI; bitmaps are
        // cached in memory and on disk, so scrolling back to a cell does not decode the file
        // again.
        options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.settings)
		.showImageForEmptyUri(R.drawable.powered_by_google_dark)
		.cacheInMemory().cacheOnDisc().build();
	}

	private ArrayList<String> dataList;

	/**
	 * variable for imageloading
	 */
	private DisplayImageOptions options;
	
	public int getCount() {
		return this.dataList.size();
	}

	public Object getItem(int position) {
		return this.dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled cells are reused as they are; only a fresh cell is inflated from child_of_grid.
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.child_of_grid, null);

		final ImageView imageView = (ImageView) convertView
					.findViewById(R.id.imageView123);
			final String path;
		 path = this.dataList.get(position);
		
		// The list holds plain file paths, so the file scheme is added here before the loader sees
		// them.
		File_Base_Selected_Bitamp.imageLoader.displayImage(
				"file://" + path
				,imageView, options,
				new SimpleImageLoadingListener() {

					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						Animation animation = AnimationUtils
								.loadAnimation(Gridview_Adpter.this.context,
										R.anim.fade_in);
						imageView.setAnimation(animation);
						animation.start();
					}

				});

		return convertView;
	}

}
