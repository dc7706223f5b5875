package com.jh.b;

/**
 * One ad platform's settings for an ad slot, as the mediation host hands them to an adapter.
 */
public class a_2 {
	/** The platform's id, which the adapters put into their log tags. */
	public int platId;
	/** The platform's ids for the slot, comma-separated: "appId,positionId". */
	public String adIdVals;
	/** Where an interstitial's close button goes: 1 on the ad's corner, 2 above the ad, 0 default. */
	public int clsbtnPosition;
	/** The close button's size in dp as the first comma-separated value; 0 keeps the image's size. */
	public String clsbtnSize;
}
