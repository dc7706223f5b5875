/*
 * Loads and shows an interstitial video ad through the SDK's unified interstitial API.
 * startRequestAd parses the app and position ids and starts loadVideoAd on the caller's thread.
 * onAdReady sets isloaded, which isLoaded returns, and onAdFailed clears it. startShowAd shows the
 * ad only when canShowInter allows it, and reports the show right after the call.
 * onFinishClearCache drops the ad reference, so startShowAd does nothing afterwards until a new
 * request.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Vivo Inters2
 * 
 */
public class v extends d{

	public static final int ADPLAT_ID = 721;
	private static String TAG = ADPLAT_ID + "-----Vivo Inters2 ";
	private UnifiedVivoInterstitialAd interstitial;

	/**
	 * Set only by onAdReady; it is cleared at each request, on failure and on cleanup.
	 */
	private boolean isloaded = false;

	public v(Context context, com.jh.b.e config,
             com.jh.b.a_2 adPlatConfig, com.jh.d.c listener) {
		super(context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		isloaded = false;
		// For example, "123,456" gives appid 123 and posId 456, and a single value refuses the
		// request.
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
			// The ad is built on the calling thread; an exception here becomes a false return
			// rather than a failure callback.
			try {

				AdParams.Builder builder = new AdParams.Builder(posId);
				interstitial = new UnifiedVivoInterstitialAd((Activity)ctx
										, adListener, builder.build());
				interstitial.loadVideoAd();
			}catch (Exception e){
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
			if(s.getInstance().canShowInter()) {
				// The show is reported as soon as showVideoAd returns, not from onAdShow.
				interstitial.showVideoAd((Activity) ctx);
				notifyShowAd();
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
		// After cleanup, isLoaded reports false until a new request succeeds.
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

	UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener(){

		@Override
		public void onAdShow() {
			log("display");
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
		public void onAdClose() {
			notifyCloseAd();
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			if (isTimeOut || ctx == null|| ((Activity) ctx).isFinishing()) {
				return;
			}
			isloaded = false;
			// TAG here is the prefix last written by log(), which startRequestAd has already
			// called.
			String errorMsg = String.format(TAG + "fail code:%s, msg:%s", vivoAdError.getCode(), vivoAdError.getMsg());
			com.jh.g.c.LogDByDebug(errorMsg);
			notifyRequestAdFail(errorMsg);
		}

		@Override
		public void onAdClick() {
			notifyClickAd();
		}
	};
	private void log(String msg) {
		// Rewrites the static TAG with the configured platId, which the failure message also uses.
		TAG = adPlatConfig.platId + "------Vivo Inters2 ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}
}
