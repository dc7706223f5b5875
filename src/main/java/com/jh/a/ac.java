/*
 * Requests a Vivo splash ad inside the host Activity and reports its outcome to the base adapter
 * through the notify methods. startRequestAd reads an app id and a placement id from
 * adPlatConfig.adIdVals. On the UI thread it then builds the ad with a fetch timeout, app title,
 * description and screen orientation, starts loading it and adds a white strip to the bottom of
 * the welcome layout. The listener field handles the ad's events: it reports success and show,
 * failure, click or close, and it removes the strip on failure or dismissal. onFinishClearCache
 * drops the ad and listener references, so a load posted afterwards builds nothing.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pdargon.game.R;
import com.pdragon.common.UserApp;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class ac extends g {
	
	
	/**
	 * log reassigns this from adPlatConfig.platId before each message, so this text is only the
	 * starting value.
	 */
	private static String TAG = "633------Vivo Splash ";

	public static final int ADPLAT_ID = 633;

	private VivoSplashAd mVivoSplashAd;
	
	private View mBottomView;
	
	private RelativeLayout rootLayout;

	public ac(ViewGroup viewGroup, Context context, com.jh.b.g config,
			com.jh.b.a_2 adPlatConfig, com.jh.d.g listener) {
		super(viewGroup, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		// adIdVals is read as "appId,pid", so "123,456" gives appId 123 and pid 456. Fewer than
		// two parts fails the request at once, and any extra parts are ignored.
		String[] adIds = adPlatConfig.adIdVals.split(",");
		if (adIds.length < 2) {
			return false;
		}
		String appId = adIds[0];
		final String pid = adIds[1];

		log(" appid : " + appId);
		log(" pid : "+pid);
		
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid)) {
			return false;
		}

		// Devices below API 19 get no request and false is returned.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}
		
		// ctx is cast to Activity, so an Activity context is required. True is returned as soon as
		// the work is posted, and the real outcome arrives later through mSplashADListener or
		// notifyRequestAdFail.
		if (ctx != null && !((Activity) ctx).isFinishing()) {
			((Activity) ctx).runOnUiThread(new Runnable() {
				public void run() {

					try {
						// skipOutTime is in seconds and the timeout in milliseconds: 3.5 becomes
						// 3500, and the int cast drops anything below a millisecond.
						int timeLength = (int) (adzConfig.skipOutTime * 1000);
						SplashAdParams.Builder builder = new SplashAdParams.Builder(pid);

						builder.setFetchTimeout(timeLength);
						builder.setAppTitle(getAppName());
						builder.setAppDesc(getAppDesc());
						int orientation = ctx.getResources().getConfiguration().orientation;

						log(" mOrientation : " + orientation);
						builder.setSplashOrientation(orientation);

						if (ctx!=null && mSplashADListener!=null) {
							
							// The strong field mVivoSplashAd keeps the ad alive.
							mVivoSplashAd = new VivoSplashAd((Activity) ctx, mSplashADListener, builder.build());
							mVivoSplashAd.loadAd();

							initBanhaoView();
						}
					} catch (Exception e) {
						// Any exception while building or loading is reported as a request failure
						// carrying the exception text.
						log("开屏初始化失败:" + e.toString());
						notifyRequestAdFail(e.toString());

					}
				}
			});
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Supplies the splash title from the label of the package named by UserApp.getAppPkgName.
	 */
	private String getAppName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = ctx.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					UserApp.getAppPkgName(ctx), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);

		return applicationName;
	}

	/**
	 * Uses the app_desc string resource when it exists and is non-empty; otherwise it keeps the
	 * built-in default text.
	 */
	private String getAppDesc() {
		String appDesc = "游戏创造快乐";
		int resId = getIdByName(ctx, "string", "app_desc");
		if (-1 != resId) {
			if (!ctx.getResources().getString(resId).isEmpty()) {
				appDesc = ctx.getResources().getString(resId);
			}
		}
		return appDesc;
	}

	/**
	 * Finds a resource id by reflection on the app's generated R class. It picks the nested class
	 * whose name after '$' equals className, for example R$string for "string", and then reads the
	 * static int field named name. It returns -1 when the class or field is missing or any lookup
	 * throws.
	 */
	public static int getIdByName(Context context, String className, String name) {
		int id = -1;
		try {
			Class[] classes = Class.forName(context.getPackageName() + ".R")
					.getClasses();
			Class desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);
		} catch (Exception e) {
			com.jh.g.c.LogDByDebug(name + " is not exits");
		}

		return id;
	}

	private SplashAdListener mSplashADListener = new SplashAdListener() {
		@Override
		public void onADPresent() {
			// Events that arrive after the base adapter's timeout, or while the Activity is
			// finishing, are dropped, so a late ad is neither reported nor shown.
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			log("请求成功 ");
			// Presenting counts both as a successful request and as a show.
			notifyRequestAdSuccess();
			notifyShowAd();
		}

		@Override
		public void onNoAD(AdError error) {
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			String failMsg = String.format(TAG + "fail code:%s, msg:%s",
					error.getErrorCode(), error.getErrorMsg());
			com.jh.g.c.LogDByDebug(failMsg);
			log("请求失败");
			// The ad is closed and the bottom strip removed before the failure is reported.
			if (mVivoSplashAd != null) {
				mVivoSplashAd.close();
			}

			hideBanhaoView();
			notifyRequestAdFail(failMsg);

		}

		@Override
		public void onADDismissed() {
			log("onADDismissed");

			try {
				((Activity) ctx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((ViewGroup) ((Activity) ctx).getWindow().getDecorView()).removeViewAt(((ViewGroup) ((Activity) ctx).getWindow().getDecorView()).getChildCount() - 1);
					}
				});
			} catch (Exception e) {

			}
			hideBanhaoView();
			notifyCloseAd();
		}

		@Override
		public void onADClicked() {
			log("onADClicked");
			notifyClickAd();
		}
	};

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");

		if (mSplashADListener != null) {
			mSplashADListener = null;
		}

		if (mVivoSplashAd != null) {
			mVivoSplashAd = null;
		}

	}

	public void requestTimeOut() {
		log("requestTimeOut");
		finish();
	}

	/**
	 * Adds a full-width white strip at the bottom of the welcome layout whose height is 0.18906248
	 * of the container's height; 1920 px gives 362 px after truncation. If the container has not
	 * been laid out yet, its height is 0 and so is the strip's. Nothing is added when the decor
	 * view holds no R.id.welcome.
	 */
	private void initBanhaoView() {

		RelativeLayout container = (RelativeLayout) ((Activity) ctx).getWindow().getDecorView().findViewById(R.id.welcome);
		if (container == null) {
			return;
		}
		mBottomView = new View(ctx);
		mBottomView.setBackgroundColor(Color.WHITE);
		int height = (int) (0.18906248f * container.getHeight());
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		relativeParams
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		container.addView(mBottomView, relativeParams);

	}

	/**
	 * Does nothing when no strip was made or it is already detached; mBottomView itself is kept.
	 */
	private void hideBanhaoView() {
		if (this.mBottomView != null) {
			ViewGroup view = (ViewGroup) this.mBottomView.getParent();
			if (view != null) {
				view.removeView(this.mBottomView);
			}
		}
	}

	/**
	 * Every message gets the configured platId as its prefix, and the shared static TAG is
	 * overwritten with it.
	 */
	private void log(String msg) {
		TAG = adPlatConfig.platId + "------Vivo Splash ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}

	@Override
	public void onResume() {
		log("onResume");
		super.onResume();
	}
}
