/*
 * Loads and shows an interstitial through the SDK's older interstitial API. startRequestAd parses
 * the app and position ids and calls load on the caller's thread. onAdReady sets isloaded, which
 * isLoaded returns, and onAdFailed clears it. startShowAd calls showAd only when canShowInter
 * allows it, and the show is reported when the SDK calls onAdShow. onFinishClearCache drops the ad
 * reference, after which startShowAd does nothing until the next request.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Vivo Inters
 * 
 */
public class w extends d{

	public static final int ADPLAT_ID = 633;
	private static String TAG = ADPLAT_ID + "------Vivo Inters ";
	private VivoInterstitialAd interstitial;

	/**
	 * Set only by onAdReady; it is cleared at each request, on failure and on cleanup.
	 */
	private boolean isloaded = false;

	public w(Context context, com.jh.b.e config,
             com.jh.b.a_2 adPlatConfig, com.jh.d.c listener) {
		super(context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		isloaded = false;
		// For example, "123,456" gives appid 123 and posId 456, and a value without a comma
		// refuses the request.
		String[] adIdsVals = adPlatConfig.adIdVals.split(",");
		if (adIdsVals.length >= 2) {

			final String appid = adIdsVals[0];
			final String posId = adIdsVals[1];
			log("appid : " + appid);
			log(" pid : " + posId);

			if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(posId)) {
				return true;
			}
			if(ctx == null || ((Activity)ctx).isFinishing()){
				return false;
			}
			// An exception while building or loading is turned into a false return instead of a
			// failure callback.
			try {

				InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(posId);
				interstitial = new VivoInterstitialAd((Activity) ctx, builder.build(), adListener);
				interstitial.load();
			} catch (Exception e) {
				log("Exception e : " + e);
				return false;
			}
		}else {
			return false;
		}
		return true;
	}

	@Override
	public void startShowAd() {
		log("startShowAd institial " + interstitial);
		if(ctx == null || ((Activity)ctx).isFinishing()){
			return;
		}
		if (interstitial != null) {
			if(s.getInstance().canShowInter()){
				// Nothing is reported here; onAdShow reports the show once the SDK displays the
				// ad.
				interstitial.showAd();
			}
		}
	}

	@Override
	public boolean isLoaded() {
		log("isLoaded " + isloaded);
		return isloaded;
	}

	@Override
	public void onFinishClearCache() {
		isloaded = false;

		if (interstitial != null) {
			interstitial = null;
		}
		if(adListener != null){
			adListener = null;
		}
	}

	@Override
	public void requestTimeOut() {
		log("requestTimeOut");
		finish();
	}

	IAdListener adListener = new IAdListener() {

		@Override
		public void onAdShow() {
			log("display");
			// The show is reported from this callback, unlike the unified interstitial, which
			// reports it after the show call.
			notifyShowAd();
		}

		@Override
		public void onAdReady() {
			// Results after the timeout, or once the activity is finishing, are ignored.
			if (isTimeOut || ctx == null|| ((Activity) ctx).isFinishing()) {
				return;
			}
			isloaded = true;
			log("请求成功");
			notifyRequestAdSuccess();
		}

		@Override
		public void onAdClosed() {
			notifyCloseAd();
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			if (isTimeOut || ctx == null|| ((Activity) ctx).isFinishing()) {
				return;
			}
			isloaded = false;
			// Uses the TAG prefix last written by log(); this error type exposes getErrorCode and
			// getErrorMsg.
			String errorMsg = String.format(TAG + "fail code:%s, msg:%s", vivoAdError.getErrorCode(), vivoAdError.getErrorMsg());
			com.jh.g.c.LogDByDebug(errorMsg);
			notifyRequestAdFail(errorMsg);
		}

		@Override
		public void onAdClick() {
			notifyClickAd();
		}
	};
	private void log(String msg) {
		// Rewrites the shared static TAG with this config's platId before each log line.
		TAG = adPlatConfig.platId + "------Vivo Inters ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}
}
