package com.brarelia.call.auto.changer.lwps;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Wallpaper_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// every screen's grid loads its pictures through this one loader
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}
}
