package com.pdragon.common;

import android.content.Context;

/**
 * Screen facts for the game's Activities.
 */
public class BaseActivityHelper {

	/** The screen's width in px. */
	public static int getScreenWidth(Context context) {
		// In px for the current orientation, so width and height swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The screen's height in px. */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
