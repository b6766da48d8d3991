/*
 * Static settings shared by the activities: ad unit IDs for two banners and one interstitial, and
 * the addresses of the XML feeds that are downloaded and parsed. First_act reads TicktostartURL
 * and Third_Bitmap_Show reads GIFT_URL.
 */
package com.brarelia.call.auto.changer.lwps;

public class Global {

	/**
	 * Global admob varibles
	 */

	public static String bannerid1 = "YOUR_BANNER_AD_UNIT_ID_1";
	public static String bannerid2 = "YOUR_BANNER_AD_UNIT_ID_2";
	public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	public static String ExitURL = "http://ads.example/prankcall/exit.xml";
	public static String HelptodeveloperURL = "http://ads.example/prankcall/helptodev.xml";

	public static String TicktostartURL = "http://ads.example/prankcall/ticktostart.xml";
	public static String HoriZontal_URL = "http://ads.example/prankcall/horizontalads.xml";
	public static String GIFT_URL = "http://ads.example/prankcall/gifturl.xml";
}
