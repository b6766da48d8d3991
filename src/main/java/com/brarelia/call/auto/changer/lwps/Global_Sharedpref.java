/*
 * Static getters and setters over one private SharedPreferences file named after the app's
 * package, holding an int delay, a total count, a background value, a nomono value and a set of
 * image paths. Every setter writes with commit, so the value is on disk when the call returns, and
 * each getter supplies its own default when the key is absent.
 */
package com.brarelia.call.auto.changer.lwps;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Set;

public class Global_Sharedpref {
	private static String SECOND = "second";
	private static String TOTAL = "total";
	private static String NOMONO = "nomono";
	private static String BACKGROUND = "background";
	private static String IMAGESTRING1 = "imagestring1";

	public static int getBackground(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(BACKGROUND, 0);

	}

	@SuppressLint("NewApi")
	public static Set<String> getimage(Context context) {

		// Returns null, not an empty set, when no paths were saved, so callers must handle null;
		// Third_Bitmap_Show relies on catching the exception that addAll(null) throws.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getStringSet(IMAGESTRING1, null);

	}

	public static int getnomono(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(NOMONO, 0);

	}

	/**
	 * Defaults to 1000 when no value was saved.
	 */
	public static int getsecond(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(SECOND, 1000);
	}


	/**
	 * Defaults to 1, not 0, when no total was saved.
	 */
	public static int getsize(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(TOTAL, 1);
	}

	public static void setBackground(Context context, int background) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(BACKGROUND, background)
				.commit();
	}

	/**
	 * Stores the whole set under one key, replacing any earlier set; the stored set keeps no
	 * order.
	 */
	@SuppressLint("NewApi")
	public static void setimage(Context context, Set<String> url) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putStringSet(IMAGESTRING1, url)
				.commit();
	}

	public static void setnomono(Context context, int url) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(NOMONO, url).commit();
	}

	public static void setsecond(Context context, int url) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(SECOND, url).commit();

	}

	/**
	 * Writes to the same SECOND key as setsecond, so a value set here is what getsecond returns.
	 */
	public static void setlength(Context context, int url) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(SECOND, url).commit();
	}

	public static void setsize(Context context, int tot_size) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(TOTAL, tot_size).commit();
	}

}
