/*
 * Requests a banner through the SDK's older banner API, which returns its view at once instead of
 * in the ready callback. startRequestAd parses the app and position ids and checks the activity
 * and canShowBanner. Then, on the UI thread, it builds the ad and wraps the view in a centred
 * RelativeLayout that is added hidden to rootView. onAdReady makes that container visible and
 * reports success and show, while failure and onFinishClearCache both hide and remove it. mAdReady
 * limits each request to one reported result, and mBannerFinish keeps closes during teardown or
 * after failure from recording a close time.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Vivo Banner
 * 
 */
public class u extends c{

	public static final int ADPLAT_ID = 633;
	private static String TAG = ADPLAT_ID + "------Vivo Banner ";
	private VivoBannerAd mVivoBanner;
	/**
	 * Created for each request on the UI thread; it holds the SDK view inside rootView and is
	 * shown only once the ad is ready.
	 */
	private RelativeLayout container = null;
	private boolean mAdReady = false;
	private boolean mBannerFinish=false;


	public u(ViewGroup viewGroup, Context context, com.jh.b.d config,
             com.jh.b.a_2 adPlatConfig, com.jh.d.a_2 listener) {
		super(viewGroup, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		// Expected as "appid,posId": for example "123,456" gives appid 123 and posId 456, and a
		// value without a comma refuses the request.
		String[] adIdsVals = adPlatConfig.adIdVals.split(",");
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

			if(ctx == null || ((Activity)ctx).isFinishing()){
				return false;
			}

			// A false from canShowBanner for the current time stops the request before the SDK is
			// touched.
			if(!s.getInstance().canShowBanner(System.currentTimeMillis())){
				return false;
			}
			((Activity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// This runs on the UI thread after true has been returned, so exceptions are
					// reported as a failed request.
					try{

						BannerAdParams params = new BannerAdParams
								.Builder(posId)
								.setRefreshIntervalSeconds(30)
								.build();
						mVivoBanner = new VivoBannerAd((Activity)ctx, params, adListener);

						// The SDK's own close button is turned off.
						mVivoBanner.setShowClose(false);
						View adView = mVivoBanner.getAdView();
						// With no view, nothing is attached and no failure is reported here, so
						// the outcome is left to the listener.
						if (adView == null) {
							return;
						}
						container = new RelativeLayout(ctx);
						container.addView(adView);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						// The container is centred in rootView and wraps the ad's size.
						layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
						// Without rootView, the container is built but never attached.
						if (rootView != null) {
							rootView.addView(container, layoutParams);
							// Kept GONE until onAdReady makes it VISIBLE.
							container.setVisibility(View.GONE);
						}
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
				// The container is hidden before it is removed; both steps are skipped when no
				// request built one.
				if (container != null) {
					container.setVisibility(View.GONE);
					if (rootView != null) {
						rootView.removeView(container);
					}
				}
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

	IAdListener adListener = new IAdListener() {

		@Override
		public void onAdShow() {
			log("展示广告");
		}

		@Override
		public void onAdReady() {
			if (isTimeOut || ctx == null|| ((Activity) ctx).isFinishing()) {
				return;
			}
			if (mAdReady) {
				return;
			}
			mAdReady = true;
			log("请求成功  ");
			// The container made at request time becomes visible, and then success and show are
			// reported.
			container.setVisibility(View.VISIBLE);
			notifyRequestAdSuccess();
			hideCloseBtn();
			notifyShowAd();
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			if (mAdReady) {
				return;
			}
			// Set on failure too, so a later onAdReady for this request is ignored.
			mAdReady = true;
			((Activity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					log("onAdFailed container : "+container);
					// Setting mBannerFinish here keeps a close from the failed ad from recording a
					// close time, and the view changes run in the runnable posted to the UI
					// thread.
					mBannerFinish = true;
					if (container != null) {
						container.setVisibility(View.GONE);
					}
					if (rootView != null) {
						rootView.removeView(container);
					}
				}
			});
			// Only the error code goes into the message; this error type is read through
			// getErrorCode.
			String error = "error code"+vivoAdError.getErrorCode();
			log("请求失败  error " + error);

			notifyRequestAdFail(error);
		}

		@Override
		public void onAdClosed() {
			log("关闭广告");
			notifyCloseAd();
			// The close time is recorded only when neither teardown nor failure has set
			// mBannerFinish.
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
		// Rewrites the shared static TAG with this config's platId before each log line.
		TAG = adPlatConfig.platId + "------Vivo Banner ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}
}
