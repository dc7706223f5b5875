/*
 * Loads one native ad through the Vivo SDK and draws it as a banner made of plain Android views.
 * startRequestAd checks the ids and the host Activity, posts the SDK load to the UI thread, and
 * returns at once; the result arrives in mNativeAdListener. On load, the listener keeps the first
 * response in nativeData, may fetch its picture with Volley, reports success and calls
 * initBannerView. initBannerView lays out the picture, title, description and ad markers inside
 * bannerRootView and registers that container with the response. Each asynchronous step first
 * returns silently if isTimeOut is set or the Activity is finishing.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.CommonUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class VivoNativeBanner extends c{

	public static final int ADPLAT_ID = 634;
	/**
	 * Replaced on every log call by a prefix built from adPlatConfig.platId.
	 */
	private static String TAG = ADPLAT_ID + "------Vivo Native Banner";
	private VivoNativeAdContainer bannerRootView = null;
	/**
	 * Set in startRequestAd before any load starts, so the layout math in initBannerView sees the
	 * real screen density.
	 */
	private float density = 0.0f;
	private int mRawX;
	private int mRawY;
	private NativeResponse nativeData;
	private VivoNativeAd nativeAd;
	private VolleySingleton singleton;

	public VivoNativeBanner(ViewGroup viewGroup, Context context, com.jh.b.d config, com.jh.b.a_2 adPlatConfig, com.jh.d.a_2 listener) {
		super(viewGroup, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		log("广告开始");
		// Expects "appid,pid". Extra entries are ignored. String.split drops trailing empty
		// strings, so "123," yields one element and fails here. Only pid reaches the SDK; appid is
		// only checked for being non-empty.
		String[] adKeys = adPlatConfig.adIdVals.split(",");
		if(adKeys.length < 2){
			return false;
		}
		String appid = adKeys[0];
		String pid = adKeys[1];
		log(" appid : " + appid);
		log(" pid : " + pid);
		if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)){
			return false;
		}
		// ctx is cast to Activity here and in every callback, so the host context must be an
		// Activity.
		if (ctx == null || ((Activity)ctx).isFinishing()) {
			return false;
		}
		// The request is declined without loading when canShowBanner rejects the current time.
		if(!s.getInstance().canShowBanner(System.currentTimeMillis())){
			return false;
		}
		singleton = VolleySingleton.getInstance (UserApp.curApp());
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		// The container exists before loading starts, so initBannerView and onFinishClearCache
		// both find it.
		bannerRootView = new VivoNativeAdContainer(ctx);
		((Activity)ctx).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// The SDK is built and loaded on the UI thread. A construction or load
							// exception becomes a request failure instead of escaping.
							NativeAdParams params = new NativeAdParams.Builder(pid).build();
							// The field keeps the ad object alive while it loads; the listener field
							// is what the SDK calls back.
							nativeAd = new VivoNativeAd((Activity) ctx, params, mNativeAdListener);
							nativeAd.loadAd();
						} catch (Exception e) {
							log("Exception e : " + e);
							notifyRequestAdFail(e.toString());
						}
					}
				});
		// True only means the load was started. Success or failure is reported later through the
		// listener.
		return true;
	}

	private NativeAdListener mNativeAdListener = new NativeAdListener(){
		@Override
		public void onADLoaded(List<NativeResponse> responses) {
			// A response arriving after the timeout is dropped without any notification, so the
			// base class hears at most one outcome.
			if(isTimeOut){
				return;
			}
			if (ctx == null || ((Activity)ctx).isFinishing()) {
				return;
			}
			log(" 请求成功  ");
			if (responses == null || responses.size() == 0) {
				log(" request failed");
				notifyRequestAdFail(TAG+" request failed");
				return;
			}
			log(" request success");
			// Only the first response is used. Any others returned in the same list are discarded.
			nativeData = responses.get(0);
			log(" request success getImgUrl : "+nativeData.getImgUrl());
			String title = nativeData.getTitle();
			log(" request success title : " + title);
			String desc = nativeData.getDesc();
			log(" request success desc : " + desc);
			log("request success ivlogo : " + nativeData.getAdLogo()
					+ "request success tvlogo : " + nativeData.getAdMarkText());
			String url;
			// The first large image is preferred; the icon URL is the fallback when the SDK gives
			// no image list.
			if(nativeData.getImgUrl()!=null && nativeData.getImgUrl().size()>0){
				url = nativeData.getImgUrl().get(0);
			}else{
				url = nativeData.getIconUrl();
			}
			log(" request success url : " + url);
			// A picture alone cannot be rendered. At least a title or a description is required.
			if ((title == null || title.isEmpty()) && (desc == null || desc.isEmpty())) {
				log(" 文本为空，没法渲染");
				notifyRequestAdFail(TAG+" 文本为空，没法渲染");
				return;
			}
			if (!TextUtils.isEmpty(url)) {
				log(" 开始请求网络图片");
				// Passing 0 and 0 as maximum width and height makes Volley decode the image
				// without downscaling. RGB_565 uses two bytes per pixel and has no alpha channel.
				ImageRequest request = new ImageRequest(
						url,
						new Response.Listener<Bitmap>() {
							@Override
							public void onResponse(Bitmap bitmap) {
								if(isTimeOut){
									return;
								}
								if (ctx == null || ((Activity)ctx).isFinishing()) {
									return;
								}
								if (bitmap != null) {
									log(" 网络图片请求成功");
									// Success is reported before the view is built, so the base
									// class is notified even if layout later throws.
									notifyRequestAdSuccess();
									initBannerView(bitmap);
								}
								else{
									log(" Icon请求失败");
									notifyRequestAdFail(TAG+" request failed");
								}
							}
						}, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								if(isTimeOut){
									return;
								}
								if (ctx == null || ((Activity)ctx).isFinishing()) {
									return;
								}
								log(" 网络图片请求失败");
								notifyRequestAdFail(TAG+" 网络图片请求失败");
							}
						});

				singleton.addToRequestQueue(request);
			}
			else
			{
				// With no URL at all, a text-only banner is shown with no picture.
				notifyRequestAdSuccess();
				initBannerView(null);
				return;
			}
		}

		@Override
		public void onClick(NativeResponse response) {
			log(" 点击广告  ");
			// A click counts as both a click and a close, and the host container is emptied, so
			// the banner disappears after one tap.
			notifyClickAd();
			notifyCloseAd();
			if(rootView != null)
				rootView.removeAllViews();
		}

		@Override
		public void onNoAD(AdError error) {
			if(isTimeOut){
				return;
			}
			if (ctx == null || ((Activity)ctx).isFinishing()) {
				return;
			}
			log(" onADError paramAdError : " + error.toString());
			notifyRequestAdFail(error.getErrorMsg());
			return;
		}
	};

	private void initBannerView(Bitmap bitmapIcon) {
		if(isTimeOut){
			return;
		}
		if (ctx == null || ((Activity)ctx).isFinishing()) {
			return;
		}
		// The banner height is 50 dp rounded to pixels. For example, at density 3.0, 100 * 3 / 2 +
		// 0.5 = 150.5, which truncates to 150 px.
		FrameLayout.LayoutParams strParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) (100 * density /2 + 0.5f));
		strParam.gravity = Gravity.CENTER_HORIZONTAL;
		if(bannerRootView != null){
			bannerRootView.setLayoutParams(strParam);
		}
		RelativeLayout bannerView = new RelativeLayout(ctx);
		bannerView.setBackgroundColor(Color.WHITE);
		if(bannerRootView != null){
			bannerRootView.addView(bannerView, strParam);
		}
		ImageView	iv = new ImageView(ctx);
		// Id 1 is the anchor that the title and description rules place themselves to the right
		// of.
		iv.setId(1);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		bannerView.addView(iv);
		RelativeLayout.LayoutParams ivparam = null;

		// Without a bitmap, the image view keeps default layout params and no content, so the text
		// starts near the left edge.
		if(bitmapIcon != null){
			ivparam = getPictureParams(ctx, bitmapIcon, false);
			// This margin is 12 raw pixels, not dp, so it looks smaller on denser screens.
			ivparam.setMargins(12, 0, 0, 0);
			iv.setImageBitmap(bitmapIcon);
			iv.setLayoutParams(ivparam);
		}
		String title = nativeData.getTitle();
		String desc = nativeData.getDesc();
		if (title != null && !title.isEmpty()) {
			TextView	tv =  new TextView(ctx);
			tv.setText(title);
			tv.setTextSize(15f);
			tv.setSingleLine();
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextColor(Color.BLACK);
			TextPaint tp = tv.getPaint();
			tp.setFakeBoldText(true);
			// Each text row is half the banner height, for example 75 px of 150 at density 3.0.
			// The title is pinned to the top and the description to the bottom.
			RelativeLayout.LayoutParams tvparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (50 * density /2 + 0.5f));
			tvparam.addRule(RelativeLayout.RIGHT_OF, iv.getId());
			tvparam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			tv.setLayoutParams(tvparam);
			tvparam.setMargins(12, 0, 0, 0);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			bannerView.addView(tv);
		}
		if (desc != null && !desc.isEmpty()) {
			TextView	tv = new TextView(ctx);
			tv.setText(desc);
			tv.setTextSize(10f);
			tv.setTextColor(Color.BLACK);
			tv.setSingleLine();
			tv.setEllipsize(TextUtils.TruncateAt.END);
			RelativeLayout.LayoutParams tvparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (50 * density /2 + 0.5f));
			tvparam.addRule(RelativeLayout.RIGHT_OF, iv.getId());
			tvparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			tvparam.setMargins(12,0,0,0);
			tv.setLayoutParams(tvparam);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			bannerView.addView(tv);
		}

		log("nativeData Logo" + nativeData.getAdLogo());
		TextView	tvLogo = new TextView(ctx);
		// Id 2 lets the SDK logo or mark text be placed to the left of this fixed label in the
		// bottom-right corner.
		tvLogo.setId(2);
		tvLogo.setBackgroundColor(Color.argb(180, 30, 30, 30));
		tvLogo.setTextColor(Color.rgb(180, 180, 180));
		tvLogo.setTextSize(9f);
		tvLogo.setText("广告");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		bannerView.addView(tvLogo, params);
		log("addAdView bannerRootView : " + bannerRootView);
		// A logo bitmap takes precedence over the mark text. If neither is present, only the fixed
		// label marks the ad.
		if (nativeData.getAdLogo() != null) {
			ImageView iv_logo = new ImageView(ctx);
			iv_logo.setImageBitmap(nativeData.getAdLogo());
			log("请求成功  AdIVLogo ： "+ nativeData.getAdLogo());
			RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 25), CommonUtil.dip2px(ctx, 10));
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			logoParams.addRule(RelativeLayout.LEFT_OF, tvLogo.getId());
			logoParams.setMargins(0, 0, CommonUtil.dip2px(ctx, 6), 0);
			bannerView.addView(iv_logo, logoParams);
			log("iv_logo has added into bannerView");
		} else if (!TextUtils.isEmpty(nativeData.getAdMarkText())) {
			TextView tv_logo = new TextView(ctx);
			tv_logo.setTextColor(Color.rgb(180, 180, 180));
			tv_logo.setTextSize(9f);
			tv_logo.setText(nativeData.getAdMarkText());
			log("请求成功  AdIVLogo ： "+ nativeData.getAdMarkText());
			RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			logoParams.setMargins(0, 0, CommonUtil.dip2px(ctx, 6), 0);
			logoParams.addRule(RelativeLayout.LEFT_OF, tvLogo.getId());
			bannerView.addView(tv_logo, logoParams);
			log("tv_logo has added into bannerView");
		}

		// The view is handed to the host before registerView. If registration throws, it is only
		// logged, and the banner stays up without reporting a failure.
		addAdView(bannerRootView);
		try {
			nativeData.registerView(bannerRootView, null, null);
		} catch (Exception e) {
			log("Exception e : " + e);
		}
	}

	@Override
	public void onFinishClearCache() {
		log(" onFinishClearCache");
		// Clears the rendered views and drops the listener reference.
		if (bannerRootView != null) {
			bannerRootView.removeAllViews();
		}
		if(mNativeAdListener != null){
			mNativeAdListener = null;
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
	@Override
	public void requestTimeOut() {
		log(" requestTimeOut");
		// Ending the request here is what sets up the isTimeOut checks that make later SDK and
		// Volley callbacks return early.
		finish();
	}

	private void log(String msg){
		TAG = adPlatConfig.platId + "------Vivo Native Banner ";
		com.jh.g.c.LogDByDebug(TAG + msg);
	}

	// Scales the picture to the screen width, capped at the banner height.
	private RelativeLayout.LayoutParams getPictureParams(Context ctx, Bitmap bitmap,  boolean isBackground) {
		log("bitmap is null---->" + bitmap);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float screenX = displayMetrics.widthPixels;

		int pictureX = bitmap.getWidth();
		int pictureY = bitmap.getHeight();

		// delta first fits the picture to the screen width and then caps its height at the banner
		// height. For example, with a 1080 px screen, a 640x100 bitmap and density 3.0: delta =
		// 1.6875 gives a height of 168.75, which is more than 150, so delta becomes 150.5 / 100 =
		// 1.505. The result is 963x150 px.
		float delta = screenX / pictureX;
		if (pictureY * delta > (int) (100 * displayMetrics.density /2 + 0.5f)) {
			delta = (100 * displayMetrics.density /2 + 0.5f) / pictureY;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (pictureX * delta),
				(int) (pictureY * delta));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		return layoutParams;
	}
}
