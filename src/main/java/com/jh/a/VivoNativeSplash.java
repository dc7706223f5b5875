/*
 * Shows a Vivo native ad as a full-screen splash. startRequestAd reads the configured ids and, on
 * the UI thread, loads one native ad whose results arrive through mNativeAdListener. On load, the
 * first response's large image (or its icon when it has none) is fetched through Volley. When the
 * bitmap arrives, success is reported and initView builds the splash views into rootView and
 * registers them with the response. An optional skip badge counts timeNumber down with a Timer; a
 * skip tap, the count reaching zero and an ad click all end in closeAd, while onFinishClearCache
 * detaches the views and cancels the pending image request.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;
import com.pdargon.game.R;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.CommonUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VivoNativeSplash extends g {

	/**
	 * Only used to seed TAG; log() rebuilds TAG from adPlatConfig.platId on every call.
	 */
	public final static int ADPLAT_ID = 634;
	private static String TAG = ADPLAT_ID+"------Vivo Native Splash ";
	/**
	 * Outer container added to rootView by initView; closeAd and onFinishClearCache remove it, and
	 * closeAd does nothing while it is still null.
	 */
	private VivoNativeAdContainer splashAdView = null;
	/**
	 * Full-size layout inside splashAdView that holds the image, texts, button, skip area and ad
	 * tags, and carries the random gradient background.
	 */
	private RelativeLayout mLayout = null;
	private TextView tv_countDown;// 跳过按钮倒计时
	private VivoNativeAd nativeAd;

	public VivoNativeSplash(ViewGroup viewGroup, Context context,
			com.jh.b.g config, com.jh.b.a_2 adPlatConfig,
			com.jh.d.g listener) {
		super(viewGroup, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		// The (int) cast narrows showMaxTime; the result is the starting value of the skip
		// countdown.
		timeNumber = (int) adzConfig.showMaxTime;
		// adIdVals must hold "appId,pid", e.g. "123,456" gives appId "123" and pid "456".
		// String.split drops trailing empty parts, so "123," yields one part and fails here. Only
		// pid is passed to the ad request; appId is just checked and logged.
		String[] adIds = adPlatConfig.adIdVals.split(",");
		if (adIds.length < 2) {
			return false;
		}
		final String appId = adIds[0];
		final String pid = adIds[1];
		log(" appid : " + appId);
		log(" pid : " + pid);

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid)) {
			return false;
		}
		
		// ctx is cast to Activity throughout the class, so it must be an Activity; a finishing
		// Activity refuses the request up front.
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}
		
		// Must be set before any listener callback, because onADLoaded queues the image request on
		// it.
		singleton = VolleySingleton.getInstance(UserApp.curApp());
		
		((Activity) ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Building and loading run on the UI thread. An exception there is reported as a
				// request failure even though startRequestAd has already returned true.
				try {
					// 在用VivoNativeAd之前，需要先创建NativeAdParams
					NativeAdParams.Builder builder = new NativeAdParams.Builder(
							pid);
					NativeAdParams params = builder.build();
					// The field keeps the ad alive while it loads, and results arrive only through
					// mNativeAdListener.
					nativeAd = new VivoNativeAd((Activity) ctx, params, mNativeAdListener);
					nativeAd.loadAd();
				} catch (Exception e) {
					log("Exception e : " + e);
					notifyRequestAdFail(e.toString());
				}
			}
		});

		// True only means the request was started; the outcome is reported later through the
		// notify calls.
		return true;
	}

	private NativeAdListener mNativeAdListener = new NativeAdListener() {

		// 广告加载完成时，返回NativeResponse
		@Override
		public void onADLoaded(List<NativeResponse> responses) {
			// Late results are dropped once the request has timed out or the Activity is
			// finishing, so nothing is reported or drawn after that.
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			
			log(" 请求成功  ");
			if (responses == null || responses.size() == 0) {
				log(" request failed");
				notifyRequestAdFail(TAG+" request failed");
				return;
			}
			
			// Only the first response is used; any others are ignored.
			nativeData = responses.get(0);
			
			String imgUrl = null;
			if (nativeData != null && nativeData.getImgUrl() != null && nativeData.getImgUrl().size() > 0) {
				imgUrl = nativeData.getImgUrl().get(0);
			}

			// 没有大图时使用图标
			isVivoIcon = false;
			// With no large image, the icon URL is used and isVivoIcon switches getPictureParams
			// to a small square size.
			if (nativeData != null && TextUtils.isEmpty(imgUrl)) {
				isVivoIcon = true;
				imgUrl = nativeData.getIconUrl();
			}
			
			// Fails when both the image URL and the icon URL are empty.
			if (TextUtils.isEmpty(imgUrl)) {
				log(" imgUrl iconUrl 为空");
				notifyRequestAdFail(TAG +" request failed");
				return;
			}
			
			// In Volley, max width and height of 0 mean the bitmap is decoded without downscaling.
			// RGB_565 stores 2 bytes per pixel and has no alpha channel.
			mImgRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {

				@Override
				public void onResponse(Bitmap response) {
					if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
						return;
					}
					
					log(" 网络图片请求成功 ctx ： "+ ctx);
					
					// Success is reported before the views exist; notifyShowAd follows only at the
					// end of initView.
					notifyRequestAdSuccess();
					initView(response);
				}
			}, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
								return;
							}
							
							log(" 网络图片请求失败");
							notifyRequestAdFail(TAG+" 网络图片请求失败");
						}
					});

			// Kept in mImgRequest so onFinishClearCache can cancel it if the splash is torn down
			// first.
			singleton.addToRequestQueue(mImgRequest);
		}

		@Override
		public void onNoAD(AdError error) {
			if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
				return;
			}
			
			log(" onADError paramAdError : " + error.toString());
			// Failure is reported with the SDK's error message text.
			notifyRequestAdFail(error.getErrorMsg());
		}

		@Override
		public void onClick(NativeResponse response) {
			log(" 点击广告  ");
			// A click is reported first and then the splash is closed, so the host sees both
			// events in that order.
			notifyClickAd();
			closeAd();
		}
	};

	private ImageRequest mImgRequest;
	
	private void initView(Bitmap bitmap) {

		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		
		// The containers are attached to rootView first, and children are then added to mLayout.
		mLayout = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		splashAdView = new VivoNativeAdContainer(ctx);
		splashAdView.addView(mLayout, layout_params);
		FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		rootView.addView(splashAdView, fparams);

		// The big image fills 80% of the screen width; the icon gets a fixed square (see
		// getPictureParams).
		picSize = getPictureParams(ctx, bitmap, !isVivoIcon);

		// 创建imageView
		ImageView imageView = new ImageView(ctx);
		// Ids 1, 2 and 3 are referenced by the BELOW and RIGHT_OF rules further down, so they must
		// stay distinct within mLayout.
		imageView.setId(1);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float screenHeight = dm.heightPixels;

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				picSize.width, picSize.height);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// 调整图片位置
		if (isVivoIcon) {
			// The image's top edge sits a quarter of the screen height down, e.g. 480 px on a 1920
			// px-high screen.
			imageParams.setMargins(0, (int) (screenHeight / 4), 0, 0);
		} else {
			imageParams.setMargins(0, (int) (screenHeight / 4), 0, 0);
		}
		
		if (mLayout != null) {
			mLayout.addView(imageView, imageParams);
		}
		

		// 创建titleView
		TextView titleView = new TextView(ctx);
		titleView.setId(2);
		titleView.setText(nativeData != null ? nativeData.getTitle() : "");
		titleView.setTextSize(24);
		titleView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleViewParams.addRule(RelativeLayout.BELOW, imageView.getId());
		titleViewParams.setMargins(0, 30, 0, 20);
		if (mLayout != null) {
			mLayout.addView(titleView, titleViewParams);
		}

		// 创建 descView
		TextView descView = new TextView(ctx);
		descView.setText(nativeData != null ? nativeData.getDesc() : "");
		descView.setTextSize(14);
		descView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams descViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		descViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		descViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
		if (mLayout != null) {
			mLayout.addView(descView, descViewParams);
		}

		// 创建actionView
		Button actionView = new Button(ctx);
		// A non-clickable Button does not consume taps, so they pass through to its parent views.
		actionView.setClickable(false);

		RelativeLayout.LayoutParams actionViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		actionViewParams
				.addRule(RelativeLayout.CENTER_HORIZONTAL);
		actionViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		actionViewParams.setMargins(0, 0, 0, 100);

		// Looked up by name through reflection on the app's R class; getIdByName returns -1 when
		// the drawable is not found.
		int resId = getIdByName(ctx, "drawable", "btn_action");

		// ctx is re-checked before its resources are read.
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		
		actionView.setBackgroundDrawable(ctx.getResources().getDrawable(resId));
		if (mLayout != null) {
			mLayout.addView(actionView, actionViewParams);
		}

		// Three-stop palettes for red, blue, orange and green. Red is the default and is kept for
		// case 1; the random pick sets the top-to-bottom gradient of mLayout.
		int[] colors = { Color.rgb(251, 127, 127), Color.rgb(251, 87, 87),
				Color.rgb(249, 56, 56) };
		int[] blue = { Color.rgb(68, 151, 243), Color.rgb(49, 124, 217),
				Color.rgb(35, 101, 195) };
		int[] orange = { Color.rgb(255, 129, 9), Color.rgb(254, 116, 25),
				Color.rgb(253, 106, 36) };
		int[] green = { Color.rgb(102, 205, 152), Color.rgb(78, 193, 139),
				Color.rgb(60, 185, 129) };

		Random random = new Random();
		// This yields 1 to 4, one palette each.
		int palette = random.nextInt(4) + 1;

		switch (palette) {
		case 1:
			break;
		case 2:
			colors = blue;
			break;
		case 3:
			colors = orange;
			break;
		case 4:
			colors = green;
			break;
		}
		log(" d : " + palette);

		GradientDrawable gradientDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, colors);
		
		if (mLayout != null) {
			mLayout.setBackgroundDrawable(gradientDrawable);
		}

		// The countdown timer only starts when skipBtn is 1; otherwise the splash closes only
		// through an ad click.
		if (adzConfig.skipBtn == 1) {// 开启跳过按钮
			showSkipButton();
		}
		
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}

		// 广告标示
		TextView adTag = new TextView(ctx);
		adTag.setId(3);
		adTag.setBackgroundColor(Color.argb(180, 30, 30, 30));
		adTag.setTextColor(Color.WHITE);
		adTag.setTextSize(9);
		adTag.setText("广告");
		
		density = dm.density;
		RelativeLayout.LayoutParams logoParams=null;
		// An ad logo bitmap takes precedence over the mark text; when neither exists, only the
		// text tag is shown.
		if (nativeData.getAdLogo() != null) {// 自定义标识
			iv_logo = new ImageView(ctx);
			iv_logo.setImageBitmap(nativeData.getAdLogo());
			log("请求成功  AdIVLogo ： "+nativeData.getAdLogo());
			// Fixed logo size of 25 by 10 dp, converted to pixels.
			logoParams = new RelativeLayout.LayoutParams(
					CommonUtil.dip2px(ctx, 25),
					CommonUtil.dip2px(ctx, 10));
		}else if(!TextUtils.isEmpty(nativeData.getAdMarkText())){// 广告标识
			tv_logo = new TextView(ctx);
			tv_logo.setTextColor(Color.rgb(180, 180, 180));
			tv_logo.setTextSize(9);
			tv_logo.setText(nativeData.getAdMarkText());
			log("请求成功  AdTVLogo ： "+nativeData.getAdMarkText());
			logoParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		
		RelativeLayout.LayoutParams adTagParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Landscape pins the tags to the top-left and portrait to the bottom-left, with the logo 6
		// dp to the right of adTag. For any other orientation value both stay at the layout's
		// default top-left.
		int orientation = ctx.getResources().getConfiguration().orientation;
		adTagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横向
			adTagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			if(logoParams!=null){
				logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				logoParams.addRule(RelativeLayout.RIGHT_OF,adTag.getId());
				logoParams.setMargins(CommonUtil.dip2px(ctx, 6), 0, 0, 0);
			}
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖向
			adTagParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			if(logoParams!=null){
				logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				logoParams.addRule(RelativeLayout.RIGHT_OF,adTag.getId());
				logoParams.setMargins(CommonUtil.dip2px(ctx, 6), 0, 0, 0);
			}
		}
		adTagParams.setMargins(2, 0, 2, 0);
		if (mLayout != null) {
			// Repeats the precedence test from above, so the view added is the one that was
			// created there.
			if (nativeData.getAdLogo() != null) {
				mLayout.addView(iv_logo, logoParams);
				log("iv_logo has added into splashRootView");
			}else if(!TextUtils.isEmpty(nativeData.getAdMarkText())){
				mLayout.addView(tv_logo, logoParams);
				log("tv_logo has added into splashRootView");
			}

			mLayout.addView(adTag, adTagParams);
		}
		

		// Display is reported only after the whole view tree is built. registerView then ties
		// splashAdView to the response for SDK tracking.
		notifyShowAd();
		
		if (nativeData != null) {
			nativeData.registerView(splashAdView, null, null);
		}
		
	}

	/**
	 * Shared by the enlarged tap area and the skip label, so a tap on either closes the splash.
	 */
	private View.OnClickListener closeClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			log(" tv_skip onClick");
			closeAd();
		}

	};

	// 跳过按钮
	private void showSkipButton() {

		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		
		// tv_countDown is kept in a field so that onFinishClearCache can null it, which the timer
		// checks on each tick.
		tv_countDown = new TextView(ctx);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

		wm.getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		// The skip drawable's intrinsic size sets the badge size, and the tap area is built around
		// it.
		Drawable bg = ctx.getResources().getDrawable(R.drawable.ic_ad_skip);
		RelativeLayout tv_bg = new RelativeLayout(ctx);
		tv_bg.setBackgroundDrawable(bg);
		tv_bg.setPadding(0, 0, 0, 0);
		int bgWidth = bg.getIntrinsicWidth();
		int bgHeight = bg.getIntrinsicHeight();

		RelativeLayout.LayoutParams tv_bg_params = new RelativeLayout.LayoutParams(
				bgWidth, bgHeight);
		tv_bg_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		RelativeLayout cl = new RelativeLayout(ctx);// 点击区域
		cl.setOnClickListener(closeClick);
		// The tap area is 20 dp wider and 40 dp taller than the badge, e.g. a 150×60 px badge at
		// density 2 gives a 190×140 px target.
		int w = bgWidth + (int) (20 * density);
		int h = bgHeight + (int) (40 * density);
		RelativeLayout.LayoutParams cl_params = new RelativeLayout.LayoutParams(
				w, h);
		cl_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		cl_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		cl.addView(tv_bg, tv_bg_params);
		// Keeps the tap area 10 dp below the top edge and 20 dp in from the right.
		cl_params.setMargins(0, (int) (10 * density), (int) (20 * density), 0);

		if (mLayout != null) {
			mLayout.addView(cl, cl_params);
		}
		
		RelativeLayout.LayoutParams tv_countDown_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv_countDown_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		tv_countDown_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// 15% of the badge width insets both the number and the label, e.g. 150 px gives 22 px
		// after truncation.
		int margin = (int) (bgWidth * 0.15f);
		tv_countDown_params.setMargins(margin, 0, 0, 0);
		// Shows the starting value before the first tick.
		tv_countDown.setText(Integer.toString(timeNumber));
		tv_countDown.setTextSize(16);
		tv_bg.addView(tv_countDown, tv_countDown_params);

		RelativeLayout.LayoutParams tv_skip_params = new RelativeLayout.LayoutParams(
				 RelativeLayout.LayoutParams.WRAP_CONTENT,
				 RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv_skip_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		tv_skip_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tv_skip_params.setMargins(0, 0, margin, 0);

		// 开启定时器，每隔1秒减1
		final Timer timer = new Timer();
		// The first tick comes after 1 s and then every 1 s. Each tick decrements on the UI
		// thread, and the splash closes once the count reaches 0 or below. With timeNumber 5, it
		// closes after about 5 s. The timer is also cancelled once the Activity finishes or the
		// cache is cleared.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer's own thread, so it only checks the Activity and hands the UI
				// work to the main thread.
				if (ctx == null || ((Activity) ctx).isFinishing()) {
					timer.cancel();
					return;
				}
				
				((Activity) ctx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timeNumber--;
						// A null here means onFinishClearCache has run.
						if (tv_countDown == null) {
							timer.cancel();
							return;
						}
						// 广告倒计时结束关闭开屏页面
						tv_countDown.setText(String.valueOf(timeNumber));
						if (timeNumber <= 0) {
							timer.cancel();
							closeAd();
						}
					}
				});
			}
		}, 1000, 1000);

		TextView tv_skip = new TextView(ctx);
		tv_skip.getPaint().setFakeBoldText(true);
		tv_skip.setText("跳过");
		tv_skip.setTextSize(16);
		tv_skip.setTextColor(Color.WHITE);

		tv_bg.addView(tv_skip, tv_skip_params);
		// The label repeats the click handler so that taps landing directly on it also close the
		// splash.
		tv_skip.setOnClickListener(closeClick);
	}

	private void closeAd() {
		// Does nothing if the Activity is finishing, or before initView has created splashAdView.
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		
		if (splashAdView == null) {
			return;
		}
		
		rootView.removeView(splashAdView);
		log(" 关闭广告");
		// The close is reported to the listener only after the container has been removed from
		// rootView.
		notifyCloseAd();
	}
	
	/**
	 * 获取id
	 * 
	 * @param ctx
	 * @param className
	 * @param resName
	 * @return
	 */
	public static int getIdByName(Context ctx, String className, String resName) {
		// Loads packageName + ".R" by reflection and scans its nested classes for one whose simple
		// part matches className, e.g. "drawable" matches R$drawable. It then reads the static int
		// field resName; any failure is logged and -1 is returned.
		int id = -1;

		String packageName = ctx.getPackageName();
		Class r = null;

		try {
			r = Class.forName(packageName + ".R");

			Class[] classes = r.getClasses();
			Class desireClass = null;
			for (int i = 0; i < classes.length; ++i) {
				// A nested class's binary name looks like "pkg.R$drawable", so index 1 after
				// splitting on '$' is the inner name.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(resName).getInt(desireClass);

		} catch (Exception e) {
			com.jh.g.c.LogDByDebug(resName + " is not exits");
		}

		return id;
	}

	/**
	 * Plain holder for the computed image size in pixels.
	 */
	class PicSize {
		public PicSize() {

		}

		public int width;
		public int height;
	}

	private PicSize picSize;
	private VolleySingleton singleton;

	/**
	 * The full image is scaled to 80% of the screen width with its aspect ratio kept, e.g. a
	 * 600×300 bitmap on a 1080-px-wide screen gives scale 1.44 and 864×432. The icon becomes a
	 * square of 25% of the width, i.e. 270×270.
	 */
	private PicSize getPictureParams(Context context, Bitmap bitmap,
			boolean isFillScreen) {
		float widthPixels = BaseActivityHelper
				.getScreenWidth(context);

		float heightPixels = BaseActivityHelper
				.getScreenHeight(context);

		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		float w = width;
		float h = height;

		float scale = 1.0f;

		if (isFillScreen) {
			scale = widthPixels * 0.8f / w;
			w *= scale;
			h *= scale;
		} else {
			w = (int) (widthPixels * 0.25f);
			h = (int) (widthPixels * 0.25f);
		}

		PicSize ps = new PicSize();
		ps.width = (int) w;
		ps.height = (int) h;
		return ps;
	}

	private boolean isVivoIcon = false;
	private ImageView iv_logo;
	private TextView tv_logo;
	private float density = 0f;// 屏幕密度
	private NativeResponse nativeData;
	private int timeNumber = 5;// 跳过倒计时
	
	/**
	 * Detaches the splash views, cancels the image request and drops nativeData. Clearing
	 * tv_countDown makes the countdown stop at its next tick.
	 */
	@Override
	public void onFinishClearCache() {
		if (splashAdView != null) {
			splashAdView.removeAllViews();
			ViewGroup parent = (ViewGroup) splashAdView.getParent();
			if (parent != null) {
				parent.removeView(splashAdView);
			}
		}
		
		log( " onFinishClearCache" + " mImgRequest ： "+mImgRequest);
		// Cancelling keeps the Volley callbacks from running after teardown.
		if (mImgRequest != null) {
			mImgRequest.cancel();
		}
		
		if (nativeData != null) {
			nativeData = null;
		}
		
		if (tv_countDown != null) {
			tv_countDown = null;
		}
		
	}

	@Override
	public void requestTimeOut() {
		log(" requestTimeOut");
		finish();
	}
	
	private void log(String msg) {
		// TAG is rebuilt from platId on every call, so failure messages that prefix TAG reflect it
		// once any log call has run.
		TAG = adPlatConfig.platId + "------Vivo Native Splash ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}
	
	@Override
	public void onResume() {
		log(" onResume");
	    super.onResume();
	}

}
