package com.jh.a;

import android.view.View;

import java.util.HashMap;

/**
 * One native feed ad as the host gets it: the views and texts its adapter built, keyed as in
 * "parent_view", "title_view" or "click_button_txt", and the events the host reports back.
 */
public class f {

	/** What the adapter does when the host shows, clicks or removes the ad. */
	public interface a_2 {
		void onShowNativeAd(View view);

		void onClickNativeAd(View view);

		void onRemoveNativeAd(View view);
	}

	private final a_2 listener;
	/**
	 * setContent keeps the caller's map itself and getContent hands that same map out. Neither
	 * copies it.
	 */
	private HashMap<String, Object> content = new HashMap<String, Object>();

	/**
	 * The listener is called straight through by onShow, onClick and onRemove, so it must not be
	 * null.
	 */
	public f(a_2 listener) {
		this.listener = listener;
	}

	public void setContent(HashMap<String, Object> content) {
		this.content = content;
	}

	public HashMap<String, Object> getContent() {
		return content;
	}

	/** The host has put the ad's view on screen. */
	public void onShow(View view) {
		// The view passed should be the one the host put on screen, such as the item's
		// "parent_view".
		listener.onShowNativeAd(view);
	}

	/**
	 * The host reports a click on its own layout of the ad.
	 */
	public void onClick(View view) {
		listener.onClickNativeAd(view);
	}

	/** The host has taken the ad's view off the screen. */
	public void onRemove(View view) {
		listener.onRemoveNativeAd(view);
	}
}
