package com.pdragon.common.utils;

import android.content.Context;

import com.pdragon.common.BaseActivityHelper;

/**
 * Small helpers of the game's framework.
 */
public class CommonUtil {

	/** dp to px at the screen's density, rounded. */
	public static int dip2px(Context context, float dp) {
		// The +0.5 rounds half up for positive values. For example, 25 dp at density 1.5 gives
		// 37.5 + 0.5, which is 38 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The screen's height in px. */
	public static int getScreenHeight(Context context) {
		return BaseActivityHelper.getScreenHeight(context);
	}
}
