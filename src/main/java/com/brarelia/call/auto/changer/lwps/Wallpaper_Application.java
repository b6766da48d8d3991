/*
 * Sets up the shared ImageLoader with default settings when the process starts, before any adapter
 * asks it to display an image.
 */
package com.brarelia.call.auto.changer.lwps;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Wallpaper_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}
}
