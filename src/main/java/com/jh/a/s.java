package com.jh.a;

/**
 * The frequency gate: a banner the user closed keeps banners away for a while, and so does a
 * rewarded video just closed for interstitials.
 */
public class s {
	/** How long banners stay away after the user closed one, in ms. */
	static final long BANNER_CLOSE_INTERVAL = 60 * 1000;
	/** How long interstitials stay away after a rewarded video closed, in ms. */
	static final long INTER_AFTER_VIDEO_INTERVAL = 30 * 1000;

	/**
	 * One gate for the whole process. Tests reset it through this field.
	 */
	private static s instance;

	/**
	 * Both times are 0 until set, so with a wall-clock now both gates start open.
	 */
	private long bannerCloseTime;
	private long videoCloseTime;

	public static synchronized s getInstance() {
		if (instance == null) {
			instance = new s();
		}
		return instance;
	}

	/**
	 * The banner gate takes its times from the caller. For example, after a close at now,
	 * canShowBanner(now + 59999) is false and canShowBanner(now + 60000) is true.
	 */
	public synchronized void setBannerCloseTime(long time) {
		bannerCloseTime = time;
	}

	public synchronized boolean canShowBanner(long now) {
		return now - bannerCloseTime >= BANNER_CLOSE_INTERVAL;
	}

	public synchronized void setVideoCloseTime() {
		videoCloseTime = System.currentTimeMillis();
	}

	/**
	 * Unlike the banner gate, this one reads the system clock itself.
	 */
	public synchronized boolean canShowInter() {
		return System.currentTimeMillis() - videoCloseTime >= INTER_AFTER_VIDEO_INTERVAL;
	}
}
