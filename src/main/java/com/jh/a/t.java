/*
 * Requests a banner through the SDK's unified banner API and passes its callbacks on to the
 * inherited notify methods. startRequestAd splits adIdVals into an app id and a position id. It
 * then checks the activity and canShowBanner, and builds and loads the ad on the UI thread.
 * onAdReady hands the view the SDK returns to addAdView. mAdReady lets each request report only
 * one success or failure, and mBannerFinish keeps a close during onFinishClearCache teardown from
 * recording a banner close time.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Vivo Banner2
 * 
 */
public class t extends c{

	/**
	 * Only seeds the static TAG; log() replaces that prefix with the configured platId on every
	 * call.
	 */
	public static final int ADPLAT_ID = 721;
	private static String TAG = ADPLAT_ID + "------Vivo Banner2 ";
	private UnifiedVivoBannerAd mVivoBanner;
	private RelativeLayout container = null;
	private boolean mAdReady = false;
	/**
	 * Set on the UI thread by onFinishClearCache, so a close callback that arrives during teardown
	 * does not record a close time.
	 */
	private boolean mBannerFinish=false;
    public t(ViewGroup viewGroup, Context context, com.jh.b.d config,
             com.jh.b.a_2 adPlatConfig, com.jh.d.a_2 listener) {
		super(viewGroup, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		// adIdVals is read as "appid,posId": for example "123,456" gives appid 123 and posId 456,
		// while a value with no comma gives one element and the request is refused.
		String[] adIdsVals = adPlatConfig.adIdVals.split(",");
		// Both flags are reset so that a reused adapter reports the next result and close.
		mAdReady = false;
		mBannerFinish = false;
		if (adIdsVals.length >= 2) {

			final String appid = adIdsVals[0];
			final String posId = adIdsVals[1];
			log(" appid : " + appid);
			log(" pid : " + posId);

			if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(posId)) {
				return false;
			}

			// ctx is cast to Activity here and below, because the UI-thread post and the ad
			// constructor need an Activity.
			if(ctx == null || ((Activity)ctx).isFinishing()){
				return false;
			}

			// When canShowBanner returns false for the current time, the request is refused before
			// any SDK call.
			if(!s.getInstance().canShowBanner(System.currentTimeMillis())){
				return false;
			}
			((Activity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The ad is built and loaded on the UI thread after this method has already
					// returned true, so an exception here is reported as a failed request.
					try{
						// The SDK is asked to refresh the banner every 30 seconds.
						AdParams params = new AdParams.Builder(posId)
							.setRefreshIntervalSeconds(30)
							.build();
						mVivoBanner = new UnifiedVivoBannerAd((Activity)ctx, params, adListener);
						mVivoBanner.loadAd();
					}catch (Exception e){
						log("Exception e : " + e);
						notifyRequestAdFail(e.toString());
					}
				}
			});

		}else {
			return false;
		}
		return true;
	}

	@Override
	public void onFinishClearCache() {
		if(ctx == null || ((Activity)ctx).isFinishing()){
			return;
		}

		((Activity) ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				log("onFinishClearCache container : "+container);
				mBannerFinish = true;
				if(adListener != null){
					adListener = null;
				}
				if(mVivoBanner != null){
					mVivoBanner.destroy();
				}
			}
		});

	}

	@Override
	public void requestTimeOut() {
		log("requestTimeOut");
		finish();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	UnifiedVivoBannerAdListener adListener = new UnifiedVivoBannerAdListener() {

		@Override
		public void onAdShow() {
			log("展示广告");
		}

		@Override
		public void onAdReady(@NonNull View view) {
			// Results that arrive after the timeout, or once the activity is finishing, are
			// dropped.
			if (isTimeOut || ctx == null|| ((Activity) ctx).isFinishing()) {
				return;
			}
			// Only the first result of each request is reported.
			if (mAdReady) {
				return;
			}
			mAdReady = true;
			log("请求成功  ");
			notifyRequestAdSuccess();
			hideCloseBtn();
			// The SDK supplies the view in this callback, so it is attached through addAdView here
			// and not at request time.
			addAdView(view);
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			if (mAdReady) {
				return;
			}
			// Failure also marks the request as handled, so a late onAdReady for the same request
			// is ignored.
			mAdReady = true;
			String error = "error code"+vivoAdError.getCode()+"  msg: "+vivoAdError.getMsg();
			log("请求失败  error " + error);

			notifyRequestAdFail(error);
		}

		@Override
		public void onAdClose() {
			log("关闭广告");
			notifyCloseAd();
			// Only a close outside teardown records the close time with s.
			if(mBannerFinish == false){
				s.getInstance().setBannerCloseTime(System.currentTimeMillis());
			}
		}

		@Override
		public void onAdClick() {
			log("点击广告");
			notifyClickAd();
		}
	};

	private void log(String msg) {
		// TAG is static, so each call rewrites the shared prefix with this config's platId.
		TAG = adPlatConfig.platId + "------Vivo Banner2 ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}
}
