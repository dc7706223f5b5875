package com.pdragon.ad;

/**
 * Kinds of feed ad content the host can lay out.
 */
public class FeedAdsType {
	/** The adapter built the ad's views itself and hands them over in the item's content. */
	public static final int DATA_VIEW_ADMOB = 1;
}
