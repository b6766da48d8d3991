package com.brarelia.call.auto.changer.lwps;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
