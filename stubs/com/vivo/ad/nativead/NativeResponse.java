// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.vivo.mobilead.standin.Ads;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * One native ad, whose views the app draws itself.
 */
public class NativeResponse {
	private final Ads.Ad ad;
	private final NativeAdListener listener;
	private final Bitmap logo;

	/** Stand-in glue: VivoNativeAd makes one of each ad it loads. */
	public NativeResponse(Ads.Ad ad, NativeAdListener listener) {
		this.ad = ad;
		this.listener = listener;
		logo = ad.logo == null ? null : BitmapFactory.decodeFile(ad.logo.getPath());
	}

	public String getTitle() {
		return ad.title;
	}

	public String getDesc() {
		return ad.desc;
	}

	/** The URLs of the ad's large images; empty when it has none. */
	public List<String> getImgUrl() {
		List<String> urls = new ArrayList<>();
		if (ad.imgUrl != null) {
			urls.add(ad.imgUrl);
		}
		return urls;
	}

	public String getIconUrl() {
		return ad.iconUrl;
	}

	public Bitmap getAdLogo() {
		return logo;
	}

	public String getAdMarkText() {
		return ad.markText;
	}

	/** 1 opens a page, others download an app. */
	public int getAdType() {
		return ad.adType;
	}

	/** 4 is a video ad. */
	public int getMaterialMode() {
		return ad.materialMode;
	}

	/**
	 * Makes a tap on the container a click on this ad. The two views the adapters leave null are
	 * not taken by the stand-in.
	 */
	public void registerView(VivoNativeAdContainer container, View clickView, View closeView) {
		container.setOnClickListener(v -> listener.onClick(this));
	}

	/** As above, and the video view plays this ad's video. */
	public void registerView(VivoNativeAdContainer container, View clickView, View closeView,
			NativeVideoView videoView) {
		registerView(container, clickView, closeView);
		videoView.setVideo(ad.millis);
	}
}
