/*
 * Adapts a Vivo native ad into the feed-ad form the rest of the program consumes. startRequestAd
 * reads an app id and a placement id from the config, then creates and loads a VivoNativeAd on the
 * UI thread, with mNativeAdListener receiving the result. After a load, the first ad's main image
 * and then its icon are fetched through the shared Volley queue. initView then builds the ad's
 * views, registers them with the response and passes a one-item list to notifyRequestAdSuccess.
 * The load and image callbacks first check the inherited isTimeOut flag and whether the Activity
 * is finishing, and drop the result if either holds.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;
import com.pdragon.ad.FeedAdsType;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.CommonUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Vivo Native 广告
 */
public class y extends e {

    // 平台ID
    public static final int ADPLAT_ID = 633;

    /**
     * Log prefix. log rebuilds it from the config's platId on every call, so this starting value
     * built from ADPLAT_ID is replaced by the first log line.
     */
    private static String TAG = ADPLAT_ID + "------Vivo Native ";

    /**
     * Both bitmaps are decoded as RGB_565 by the image requests. mIconBitmap is cleared before
     * each load so an earlier ad's icon is not reused, and initView falls back to the main image
     * while it stays null.
     */
    private Bitmap mImgBitmap = null;
    private Bitmap mIconBitmap = null;

    /**
     * First ad of the last loaded batch; initView reads its title, description, type and logo from
     * it and registers the views on it.
     */
    private NativeResponse mNativeResponse;
    private VivoNativeAd mNativeAd;
    /**
     * Set in startRequestAd before the load starts, so it is ready when onADLoaded or requestIcon
     * queue image requests.
     */
    private VolleySingleton singleton;

    private boolean isRequestSuccess = false;

    /**
     * Receives the SDK result and drives the chain of main image download, optional icon download
     * and initView.
     */
    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        @Override
        public void onNoAD(AdError error) {

            // A result that arrives after the request timed out, or once the Activity is gone or
            // finishing, is ignored, so an abandoned request reports nothing.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            log(" onADError paramAdError : " + error.toString());
            notifyRequestAdFail(error.getErrorMsg());
        }

        @Override
        public void onClick(NativeResponse ref) {

            log(" 点击广告 ");

            // Clicks are forwarded without the timeout and Activity checks that the load callbacks
            // use.
            notifyClickAd();
        }

        @Override
        public void onADLoaded(List<NativeResponse> ads) {

            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            if (ads == null || ads.size() == 0) {
                log(" ad is null request failed");

                notifyRequestAdFail(" request failed");

                return;
            }

            // Only the first ad is used and any others are ignored; a null first entry counts as a
            // failed request.
            mNativeResponse = ads.get(0);

            if (mNativeResponse == null) {
                log(" ref is null");

                notifyRequestAdFail(" request failed");

                return;
            }

            // The first entry of the image URL list is the main image; a null or empty list leaves
            // imgUrl null, which fails the request below.
            String imgUrl = null;

            if (mNativeResponse.getImgUrl()!= null && mNativeResponse.getImgUrl().size() > 0) {
                imgUrl = mNativeResponse.getImgUrl().get(0);
            }

            final String iconUrl = mNativeResponse.getIconUrl();

            log(" 请求成功  imgUrl : " + imgUrl);
            log(" 请求成功  iconUrl : " + iconUrl);

            // The main image is downloaded first; the view is built only after it arrives, so the
            // ad is never shown without its main image, and an ad without one fails.
            if (!TextUtils.isEmpty(imgUrl)) {
                // Width and height of 0 ask Volley for the image at its full decoded size with no
                // downscaling; RGB_565 takes two bytes per pixel instead of four.
                ImageRequest imageRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {

                        if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                            return;
                        }

                        log(" onResponse Img bitmap : " + bitmap);
                        mImgBitmap = bitmap;

                        if (mImgBitmap != null) {

                            // With no icon URL the view is built at once; otherwise initView runs
                            // later from the icon request's callbacks.
                            if (TextUtils.isEmpty(iconUrl)) {
                                initView();
                            } else {
                                requestIcon(iconUrl);
                            }

                        } else {
                            // A successful response that carries a null bitmap is still treated as
                            // a failed download.
                            notifyRequestAdFail(" 网络图片请求失败");
                        }

                    }
                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                            return;
                        }

                        log(" 网络图片请求失败");
                        notifyRequestAdFail(" 网络图片请求失败");
                    }
                });

                singleton.addToRequestQueue(imageRequest);
            } else {
                notifyRequestAdFail(" request failed");
            }
        }

    };

    public y(Context context, com.jh.b.f config, com.jh.b.a_2 adPlatConfig,
             com.jh.d.e listener) {
        super(context, config, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd(final int index) {
        log("广告开始");

        String adIdVal = adPlatConfig.adIdVals;
        // adIdVals must hold at least two comma-separated parts, app id first and placement id
        // second, with any further parts ignored. For example "a,b,c" gives appId "a" and pid "b",
        // while "a" or "a," yields one part and returns false, because split drops trailing empty
        // strings.
        String[] ids = adIdVal.split("\\,");
        if (ids.length < 2) {
            return false;
        }

        final String appId = ids[0];
        final String pid = ids[1];
        log(" appid : " + appId);
        log(" pid : " + pid);

        // A present but empty part also fails, as in ",b", where appId is "".
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(pid)
        ) {
            return false;
        }

        // ctx must be an Activity; the casts here and in every callback rely on it.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        singleton = VolleySingleton.getInstance(UserApp.curApp());

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    isRequestSuccess = false;
                    mIconBitmap = null;

                    NativeAdParams.Builder builder = new NativeAdParams.Builder(pid);

                    // The field keeps the ad object alive while it loads.
                    mNativeAd = new VivoNativeAd((Activity) ctx, builder.build(),
                            mNativeAdListener);
                    mNativeAd.loadAd();

                    log(" mNativeAd.loadAd ");

                } catch (Exception e) {
                    log("Exception e : " + e);
                    notifyRequestAdFail(e.toString());
                }
            }
        });

        return true;
    }

    /**
     * Unlike the main image, a failed icon is not fatal: the error callback still calls initView,
     * which then reuses the main image as the icon.
     */
    private void requestIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {

                    if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                        return;
                    }

                    log(" onResponse Icon bitmap : " + bitmap);
                    mIconBitmap = bitmap;

                    initView();
                }
            }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                        return;
                    }

                    log(" Icon  请求失败");

                    initView();
                }
            });

            singleton.addToRequestQueue(imageRequest);
        }
    }

    /**
     * Supplies the title when the ad has none, using the label of the package named by
     * UserApp.getAppPkgName.
     */
    private String getAppName() {

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;

        try {
            packageManager = ctx.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(UserApp.getAppPkgName(ctx), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);

        return applicationName;
    }

    /**
     * Supplies the description when the ad has none: the app_desc string resource if it exists and
     * is not empty, otherwise the built-in default text.
     */
    private String getAppDesc() {
        String result = "游戏创造快乐";

        int resId = getIdByName(ctx,"string","app_desc");

        if (-1 != resId && !ctx.getResources().getString(resId).isEmpty()) {
            result = ctx.getResources().getString(resId);
        }

        return result;
    }

    /**
     * Finds a resource id by reflection on the package's generated R class. Nested classes are
     * named like "R$string", so the part after '$' is compared with className, and the static
     * field named name is then read. Returns -1 when the class or field is missing or when any
     * reflection step throws.
     */
    public static int getIdByName(Context context, String className, String name) {
        int id = -1;
        String packageName = context.getPackageName();
        Class r;
        Class[] classes;
        Class desireClass = null;
        try {
            r = Class.forName(packageName + ".R");
            classes = r.getClasses();
            for (int i = 0; i < classes.length; i++) {
                String classStrName = classes[i].getName().split("\\$")[1];
                if (classStrName.equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if (desireClass != null) {
                id = desireClass.getField(name).getInt(desireClass);
            }
        } catch (Exception e) {
            com.jh.g.c.LogDByDebug(name + " is not exits");
        }
        return id;
    }

    /**
     * Must run after mNativeResponse and mImgBitmap are set. Builds a container holding the image
     * frame, icon, action button, title, description and ad mark. It registers the container with
     * the response and reports one feed item whose map names each view by its role.
     */
    private void initView() {

        VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(ctx);

        FrameLayout frameLayout = new FrameLayout(ctx);

        ImageView imageView = new ImageView(ctx);
        imageView.setImageBitmap(mImgBitmap);
        frameLayout.addView(imageView);

        vivoNativeAdContainer.addView(frameLayout);

        //icon
        ImageView iconView = new ImageView(ctx);
        iconView.setImageBitmap(mIconBitmap != null ? mIconBitmap : mImgBitmap);
        vivoNativeAdContainer.addView(iconView);

        // action bt
        Button button = new Button(ctx);
        // Ad type 1 gets the "open" label and any other type gets "download"; the same choice sets
        // click_button_txt in the map below.
        button.setText(mNativeResponse.getAdType() == 1 ? "打开" : "下载");
        // A non-clickable button does not consume taps, so they go on to the enclosing views.
        button.setClickable(false);
        vivoNativeAdContainer.addView(button);

        String titleStr = mNativeResponse.getTitle();
        if (TextUtils.isEmpty(titleStr)) {
            titleStr = getAppName();
        }

        String descStr = mNativeResponse.getDesc();
        if (TextUtils.isEmpty(descStr)) {
            descStr = getAppDesc();
        }

        log(" titleStr : " + titleStr);
        log(" descStr :  " + descStr);

        TextView titleView = new TextView(ctx);
        titleView.setText(titleStr);
        vivoNativeAdContainer.addView(titleView);

        TextView descView = new TextView(ctx);
        descView.setText(descStr);
        FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        vivoNativeAdContainer.addView(descView, descParams);

        // logo
        addLogoView(vivoNativeAdContainer, mNativeResponse);

        mNativeResponse.registerView(vivoNativeAdContainer, null, null);

        log(" 请求成功   ");

        // The keys give each view's role to whatever consumes the feed item; media_view is the
        // frame holding the main image and active_view is the action button.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ration_name", "admob");
        map.put("company", "admob");
        map.put("parent_view", vivoNativeAdContainer);
        map.put("media_view", frameLayout);
        map.put("active_view", button);
        map.put("icon_view", iconView);
        map.put("title_view", titleView);
        map.put("subtitle_view", descView);
        map.put("click_button_txt", mNativeResponse.getAdType() == 1 ? "打开" : "下载");
        map.put("type", FeedAdsType.DATA_VIEW_ADMOB);

        List<f> nativeAdInfoList = new ArrayList<f>();
        // Only onShowNativeAd reaches this adapter, through notifyShowAd. Remove does nothing and
        // click only logs, because clicks are already reported by the SDK listener's onClick.
        f feedAd = new f(new f.a_2() {
            @Override
            public void onRemoveNativeAd(View view) {
            }

            @Override
            public void onShowNativeAd(View view) {
                log("DAUNativeAdsInfoListener onShowNativeAd : ");

                notifyShowAd();
            }

            @Override
            public void onClickNativeAd(View view) {
                log("DAUNativeAdsInfoListener onClickNativeAd : ");
            }

        });

        feedAd.setContent(map);
        nativeAdInfoList.add(feedAd);

        notifyRequestAdSuccess(nativeAdInfoList);
    }

    @Override
    public void onFinishClearCache() {
        if (mNativeAdListener != null) {
            mNativeAdListener = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    private void log(String msg){
        // Rebuilt on each call so the prefix always shows the configured platId rather than the
        // ADPLAT_ID default.
        TAG = adPlatConfig.platId + "------Vivo Native ";
        com.jh.g.c.LogDByDebug(TAG + msg);
    }

    /**
     * Adds the ad mark at the bottom end of the container, 20dp from the end and 10dp from the
     * bottom. It uses the SDK's logo bitmap at 25x10dp when there is one, otherwise the mark text
     * in small grey type, and adds nothing when neither exists. The cast requires container to be
     * a FrameLayout.
     */
    private void addLogoView(View container, NativeResponse ref) {
        log(" addLogoView");
        if (ref.getAdLogo() != null) {

            ImageView iv_logo = new ImageView(ctx);
            iv_logo.setImageBitmap(ref.getAdLogo());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    CommonUtil.dip2px(ctx, 25), CommonUtil.dip2px(ctx, 10));
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, CommonUtil.dip2px(ctx, 20), CommonUtil.dip2px(ctx, 10));
            ((FrameLayout) container).addView(iv_logo, layoutParams);

            log("iv_logo has added into view");

        } else if (!TextUtils.isEmpty(ref.getAdMarkText())) {

            TextView tv_logo = new TextView(ctx);
            tv_logo.setTextColor(Color.rgb(180, 180, 180));
            tv_logo.setTextSize(9);
            tv_logo.setText(ref.getAdMarkText());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, CommonUtil.dip2px(ctx, 20), CommonUtil.dip2px(ctx, 10));
            ((FrameLayout) container).addView(tv_logo, layoutParams);

            log("tv_logo has added into view!");
        }
    }

}
