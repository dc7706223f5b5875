package com.jh.b;

/**
 * The host's config of a splash ad slot.
 */
public class g {
	/** How long the splash may take to fetch its ad, in seconds. */
	public double skipOutTime;
	/** How long a splash stays on screen at most, in seconds: its countdown. */
	public double showMaxTime;
	/** 1 shows a skip button with the countdown. */
	public int skipBtn;
}
