/*
 * Holds one ImageLoader instance in a static field, which Gridview_Adpter uses to draw its
 * thumbnails.
 */
package com.brarelia.call.auto.changer.lwps;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class File_Base_Selected_Bitamp extends Activity {
	/**
	 * variable for imageloading
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();

}
