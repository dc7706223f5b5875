/*
 * Loads one native ad through the Vivo SDK, downloads its picture with Volley, and shows it as a
 * full-screen overlay interstitial with a configurable close button. startRequestAd checks the
 * comma-separated id string and creates and loads VivoNativeAd on the UI thread. mNativeAdListener
 * takes the first response and queues a download of the main image, or of the icon when no image
 * URL exists. On that download initView builds the view tree; for image ads requestIcon then
 * fetches the icon, reports success and fills a strip under the picture through initIconView.
 * isRequestSuccess gates isLoaded and startShowAd, and closing or clearing the ad resets it.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.CommonUtil;
import com.pdragon.game.unity.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * ctx, adPlatConfig, isTimeOut, finish and the notify methods used below are inherited from the
 * superclass d.
 */
public class VivoNativeInters extends d {

    public static final int ADPLAT_ID = 634;//平台id Vivo自渲染插屏（包括icon）
    /**
     * Rebuilt by log on every call from adPlatConfig.platId, so this starting value only lasts
     * until the first log call.
     */
    private static String TAG = ADPLAT_ID + "------Vivo Native Inters";
    /**
     * Dimmed full-screen overlay. It stays null until initView runs, and startShowAd does nothing
     * while it is null.
     */
    private RelativeLayout intersRootView = null;
    /**
     * SDK container that wraps imageLayout. startShowAd passes it to registerView, and its id
     * anchors the close button.
     */
    private VivoNativeAdContainer intersAdView = null;
    private RelativeLayout iconRootView;
    /**
     * Both pending downloads are kept so onFinishClearCache can cancel them.
     */
    private ImageRequest iconRequest;
    private ImageRequest imageRequest;
    /**是否是icon，是，不使用第三方下载图标**/
    private boolean isVivoIcon = false;
    private ImageView picView = null;
    private VolleySingleton singleton;
    /**
     * First entry of the loaded response list, read later by initView, requestIcon, initIconView
     * and startShowAd.
     */
    private NativeResponse nativeData;
    private VivoNativeAd vivoNativeAd;
    private int mRawX, mRawY;
    /**
     * Set only once a bitmap has been built into views. closeAd and onFinishClearCache set it back
     * to false.
     */
    private boolean isRequestSuccess = false;
    private RelativeLayout imageLayout;
    /**
     * Computed in initView and reused by initIconView to size the text columns, so the icon strip
     * can only be filled after initView.
     */
    private PictureSize picSize;
    private int iconLayoutHeight;//icon区域高度
    /**
     * Ten dp in pixels, set in startRequestAd. It pads the icon strip and sets the text margins.
     */
    private int paddingLength;

    public VivoNativeInters(Context context, com.jh.b.e config, com.jh.b.a_2 adPlatConfig,
                            com.jh.d.c listener) {
        super(context, config, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {

        log("广告开始");

        // adIdVals must hold at least "appid,pid". For "123,456" appid is 123 and pid is 456; any
        // later parts are ignored, and fewer than two parts stop the request.
        String[] strArray = adPlatConfig.adIdVals.split(",");
        if (strArray.length < 2) {
            return false;
        }

        String appid = strArray[0];
        String pid = strArray[1];
        log(" appid : " + appid);
        log(" pid : " + pid);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)) {
            return false;
        }

        // ctx is cast to Activity here and throughout, so the adapter must be built with an
        // Activity context.
        if(ctx == null || ((Activity)ctx).isFinishing()) {
            return false;
        }

        // These pixel sizes must exist before any callback, because getPictureParams and
        // initIconView read them.
        paddingLength = CommonUtil.dip2px(ctx, 10);
        iconLayoutHeight = CommonUtil.dip2px(ctx, 70);
        singleton = VolleySingleton.getInstance(UserApp.curApp());

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //广告位id
                    NativeAdParams nativeAdParams = new NativeAdParams.Builder(pid).build();
                    //加载广告
                    vivoNativeAd = new VivoNativeAd((Activity) ctx, nativeAdParams, mNativeAdListener);
                    // The native ad object is created and loaded on the UI thread, and the field
                    // keeps it alive while its listener delivers the result to mNativeAdListener.
                    vivoNativeAd.loadAd();
                }catch (Exception e){
                    // Failures while building or loading the SDK ad object are reported as request
                    // failures instead of being thrown.
                    log("Exception e : " + e);
                    notifyRequestAdFail(e.toString());
                }
            }
        });
        // True only means the request was started; success or failure arrives later through
        // mNativeAdListener.
        return true;

    }

    /**
     * Builds the whole overlay from the downloaded bitmap. Callers must have set nativeData and
     * isVivoIcon first.
     */
    private void initView(Bitmap bitmap) {
        if(ctx == null || ((Activity)ctx).isFinishing()) {
            return;
        }
        CommonUtil.getScreenHeight(ctx);
        intersRootView = new RelativeLayout(ctx);
        intersRootView.setBackgroundColor(Color.argb(180, 30, 30, 30));
        // Returning true consumes every touch on the dimmed background, so taps outside the card
        // do not reach the screen underneath.
        intersRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                log(" intersRootView onTouch : ");
                return true;
            }
        });

        picSize = getPictureParams(ctx, bitmap);

        log(" intersRootView isVivoIcon : " + isVivoIcon);
        imageLayout = new RelativeLayout(ctx);
        imageLayout.setId(1);
        // Icon-only ads get a white square card at 80% of screen width holding a title, the icon,
        // a description, a download button and an ad tag. On a 1080 px wide screen the card is 864
        // px square.
        if (isVivoIcon) {
            int imgWidth =(int) (BaseActivityHelper.getScreenWidth(ctx)*0.8);
            FrameLayout.LayoutParams imgLayParams = new FrameLayout.LayoutParams(imgWidth, imgWidth);
            imgLayParams.gravity = Gravity.CENTER;
            imageLayout.setLayoutParams(imgLayParams);
            imageLayout.setBackgroundColor(Color.WHITE);

            TextView tvTitle = new TextView(ctx);
            tvTitle.setId(2);
            tvTitle.setText(nativeData.getTitle());
            tvTitle.setTextSize(24);
            tvTitle.setTextColor(Color.BLACK);
            RelativeLayout.LayoutParams tvTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvTitleParams.setMargins(0, 30, 0, 20);
            imageLayout.addView(tvTitle, tvTitleParams);

            picView = new ImageView(ctx);
            picView.setId(3);
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
            picView.setImageBitmap(bitmap);
            // The icon is 5/16 of the fitted picture width; a fitted width of 972 px gives a 303
            // px square.
            int size = picSize.width * 5 / 16;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 30, 0, 0);
            imageLayout.addView(picView, layoutParams);

            TextView tvContent = new TextView(ctx);
            tvContent.setText(nativeData.getDesc());
            tvContent.setTextSize(14);
            tvContent.setTextColor(Color.BLACK);
            RelativeLayout.LayoutParams tvContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvContentParams.addRule(RelativeLayout.BELOW, tvTitle.getId());
            imageLayout.addView(tvContent, tvContentParams);

            Button downloadBtn = new Button(ctx);
            // A non-clickable button does not consume taps itself, so it acts as a drawing only.
            downloadBtn.setClickable(false);
            downloadBtn.setId(5);
            RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            btnLP.setMargins(0, 0, 0, 20);
            int resId = getIdByName(ctx, "drawable", "install_bn_normal_bg_img");
            downloadBtn.setBackgroundDrawable(ctx.getResources().getDrawable(resId));
            imageLayout.addView(downloadBtn, btnLP);

            TextView adTag = new TextView(ctx);
            adTag.setBackgroundColor(Color.argb(180, 30, 30, 30));
            adTag.setTextColor(Color.rgb(180, 180, 180));
            adTag.setTextSize(9);
            adTag.setText("广告");
            RelativeLayout.LayoutParams adTagRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adTagRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            adTagRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imageLayout.addView(adTag, adTagRL);

        } else {
            // Image ads show the fitted picture at the top. imageLayout is taller by
            // iconLayoutHeight to leave room for the icon strip added at the end of this method.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picSize.width,
                    picSize.height);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            picView = new ImageView(ctx);
            picView.setId(1001);
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
            picView.setImageBitmap(bitmap);
            picView.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams imgLayParams = new FrameLayout.LayoutParams(picSize.width,
                    picSize.height + iconLayoutHeight);
            imgLayParams.gravity = Gravity.CENTER;
            imageLayout.setLayoutParams(imgLayParams);
            imageLayout.addView(picView);

        }

        // The container id 1002 is what the close button rules below refer to.
        intersAdView = new VivoNativeAdContainer(ctx);
        intersAdView.setId(1002);
        intersAdView.addView(imageLayout);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        if(intersRootView != null) {
            intersRootView.addView(intersAdView, adParams);
        }

        // By default the close button takes the intrinsic size of ic_ad_close.
        Drawable closeDrawable = ctx.getResources().getDrawable(R.drawable.ic_ad_close);
        int closeWidth = closeDrawable.getIntrinsicWidth();
        int closeHeight = closeDrawable.getIntrinsicHeight();

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        log(" adPlatConfig.clsbtnPosition : " + adPlatConfig.clsbtnPosition);
        Drawable drawable = null;
        // Position 1 uses ic_ad_close and position 2 uses the outside-view variant; any other
        // value keeps the default drawable.
        if (adPlatConfig.clsbtnPosition == 1) {
            drawable = ctx.getResources().getDrawable(R.drawable.
                    ic_ad_close);
        } else if (adPlatConfig.clsbtnPosition == 2) {
            drawable = ctx.getResources().getDrawable(com.pdargon.game.R.
                    drawable.ic_ad_close_outview);
        } else {
            drawable = closeDrawable;
        }
        String clsbtnSize = adPlatConfig.clsbtnSize;
        log(" clsbtnSize : " + clsbtnSize);

        // The first comma part of clsbtnSize is a size in dp. With "20" and density 3 the width is
        // 20*3+0.5 = 60 px; position 2 makes the height 60*1.6 = 96 px, and other positions make
        // it square. A value of 0 keeps the intrinsic size, and a non-number is logged and
        // ignored.
        if (adPlatConfig.clsbtnPosition != 0 && null != clsbtnSize) {
            String split[] = clsbtnSize.split(",");

            try {
                double parseDouble = Double.parseDouble(split[0]);
                log(" density : " + density);
                if (parseDouble != 0) {
                    closeWidth = (int) (parseDouble * density + 0.5);
                    if (adPlatConfig.clsbtnPosition == 2) {
                        closeHeight = (int) (closeWidth * 1.6);
                    } else {
                        closeHeight = closeWidth;
                    }
                    log(" width : " + closeWidth);
                    log(" height : " + closeHeight);
                }
            } catch (NumberFormatException e) {
                log(" parseDouble failed" + e);
            }
        }

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeWidth, closeHeight);

        // Position 2 puts the button just above the card, and other positions overlap the card's
        // top edge. Both are aligned to its right edge.
        if (adPlatConfig.clsbtnPosition == 2) {
            closeParams.addRule(RelativeLayout.ABOVE, intersAdView.getId());
        } else {
            closeParams.addRule(RelativeLayout.ALIGN_TOP, intersAdView.getId());
        }
        closeParams.addRule(RelativeLayout.ALIGN_RIGHT, intersAdView.getId());

        Button closeBtn = new Button(ctx);
        closeBtn.setBackgroundDrawable(drawable);
        closeBtn.setId(2);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        if (intersRootView != null) {
            intersRootView.addView(closeBtn, closeParams);
        }

        // Image ads get a white strip of iconLayoutHeight below picView. It stays GONE until
        // initIconView fills it after the icon download.
        if (!isVivoIcon) {
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(picSize.width,
                    iconLayoutHeight);
            iconLayoutParams.addRule(RelativeLayout.BELOW, picView.getId());
            iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            iconRootView = new RelativeLayout(ctx);
            iconRootView.setBackgroundColor(Color.WHITE);
            iconRootView.setPadding(paddingLength, paddingLength, 0, 0);
            iconRootView.setVisibility(View.GONE);

            if(imageLayout != null) {
                imageLayout.addView(iconRootView, iconLayoutParams);
            }

        }

    }

    /**
     * Scales the bitmap to fit inside 90% of the screen width and 90% of the screen height minus
     * the icon strip, using the smaller factor so the aspect ratio is kept. On a 1080x1920 screen
     * with a 210 px strip, a 1280x720 picture gets factors 972/1280=0.759 and 1518/720=2.108. It
     * uses 0.759 and gives 972x546.
     */
    private PictureSize getPictureParams(Context context, Bitmap bitmap) {

        float windowWidth = BaseActivityHelper.getScreenWidth(context);
        float windowHeight = BaseActivityHelper.getScreenHeight(context);
        float realPicWidth = bitmap.getWidth();
        float realPicHeight = bitmap.getHeight();
        float scale;

        float scaleWidth = windowWidth * 0.9f / realPicWidth;
        float scaleHeight = (windowHeight * 0.9f - iconLayoutHeight) / realPicHeight;
        if (scaleHeight > scaleWidth) {
            scale = scaleWidth;
        } else {
            scale = scaleHeight;
        }

        float width = (int) (realPicWidth * scale);
        float height = (int) (realPicHeight * scale);
        PictureSize picSize = new PictureSize();
        picSize.width = (int) width;
        picSize.height = (int) height;
        return picSize;
    }

    /**
     * Fitted picture size in pixels, filled only by getPictureParams.
     */
    class PictureSize {
        public int width;
        public int height;
    }

    /**
     * Second download, made only for image ads. Here the icon's arrival, not the main image's,
     * marks the ad as loaded and fills the strip. Width and height of 0 ask Volley not to
     * downscale, and RGB_565 decodes without alpha.
     */
    private void requestIcon() {
        log(" requestIcon nativeData.getIconUrl() : " + nativeData.getIconUrl());
        iconRequest = new ImageRequest(nativeData.getIconUrl(), new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap bitmap) {

                if (bitmap != null) {
                    log(" Icon请求成功");
                    isRequestSuccess=true;
                    notifyRequestAdSuccess();
                    initIconView(bitmap);


                } else {
                    log(" Icon请求失败");
                    notifyRequestAdFail(TAG + " request failed");

                }
            }
        }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response
                .ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                log(" Icon请求失败");
                notifyRequestAdFail(TAG + " request failed");

            }
        });

        singleton.addToRequestQueue(iconRequest);
    }

    private void initIconView(Bitmap bm) {

        // A timeout, a finishing activity or an unbuilt overlay all leave the strip hidden.
        if (isTimeOut) {
            return;
        }

        if(ctx == null || ((Activity)ctx).isFinishing()) {
            return;
        }

        if(intersRootView == null || picView == null) {
            return;
        }

        iconRootView.setVisibility(View.VISIBLE);


        //icon
        RelativeLayout.LayoutParams iconRP = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 50),
                CommonUtil.dip2px(ctx, 50));
        iconRP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ImageView iconView = new ImageView(ctx);
        iconView.setBackgroundDrawable(new BitmapDrawable(bm));
        iconView.setId(996);
        iconRootView.addView(iconView, iconRP);

        //desc
        RelativeLayout.LayoutParams descRP = new RelativeLayout.LayoutParams(picSize.width - CommonUtil.dip2px(ctx, 50) - paddingLength * 3, CommonUtil.dip2px(ctx, 25));
        descRP.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        descRP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        descRP.leftMargin = paddingLength / 2;
        TextView desc = new TextView(ctx);
        desc.setText(nativeData.getDesc());
        desc.setTextColor(Color.parseColor("#333333"));
        desc.setSingleLine();
        desc.setEllipsize(TextUtils.TruncateAt.END);
        desc.setId(997);
        iconRootView.addView(desc, descRP);


        //title
        RelativeLayout.LayoutParams titleRP = new RelativeLayout.LayoutParams(picSize.width - CommonUtil.dip2px(ctx, 50) - paddingLength * 3, CommonUtil.dip2px(ctx, 25));
        titleRP.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        titleRP.addRule(RelativeLayout.BELOW, desc.getId());
        titleRP.leftMargin = paddingLength / 2;

        TextView title = new TextView(ctx);
        title.setText(nativeData.getTitle());
        title.getPaint().setFakeBoldText(true);
        title.setSingleLine();
        title.setTextColor(Color.parseColor("#333333"));
        iconRootView.addView(title, titleRP);


        //"广告"
        TextView adTag = new TextView(ctx);
        adTag.setBackgroundColor(Color.argb(180, 30, 30, 30));
        adTag.setTextColor(Color.rgb(180, 180, 180));
        adTag.setId(12356);
        adTag.setTextSize(9);
        adTag.setText("广告");

        RelativeLayout.LayoutParams adTagRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon id is non-zero, so these parent-alignment rules act as TRUE and pin the tag to
        // the strip's bottom-right corner.
        adTagRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, iconView.getId());
        adTagRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, iconView.getId());

        iconRootView.addView(adTag, adTagRL);


        //AdLogo
        // The platform's logo bitmap takes precedence. The text mark is used only when no bitmap
        // is given, and when neither exists no logo is shown.
        if (nativeData.getAdLogo() != null) {
            ImageView iv_logo = new ImageView(ctx);
            iv_logo.setImageBitmap(nativeData.getAdLogo());
            log("请求成功  AdIVLogo ： " + nativeData.getAdLogo());
            // The logo image is 25x10 dp, placed left of the ad tag with a 6 dp gap.
            RelativeLayout.LayoutParams logoRL = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 25), CommonUtil.dip2px(ctx, 10));
            logoRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            logoRL.addRule(RelativeLayout.LEFT_OF, adTag.getId());
            logoRL.setMargins(0, 0, CommonUtil.dip2px(ctx, 6), 0);
            iconRootView.addView(iv_logo, logoRL);
            log("iv_logo has added into iconRootView");

        } else if (!TextUtils.isEmpty(nativeData.getAdMarkText())) {

            TextView tv_logo = new TextView(ctx);
            tv_logo.setTextColor(Color.rgb(180, 180, 180));
            tv_logo.setTextSize(9);
            tv_logo.setText(nativeData.getAdMarkText());
            log("请求成功  AdTVLogo ： " + nativeData.getAdMarkText());

            RelativeLayout.LayoutParams tvLogoRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tvLogoRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tvLogoRL.setMargins(0, 0, CommonUtil.dip2px(ctx, 6), 0);
            tvLogoRL.addRule(RelativeLayout.LEFT_OF, adTag.getId());
            iconRootView.addView(tv_logo, tvLogoRL);
            log("tv_logo has added into inconRootView");
        }

    }

    /**
     * Hides and detaches the overlay but keeps its child views, then reports the close and marks
     * the ad as no longer loaded.
     */
    private void closeAd() {
        if (intersRootView != null) {
            intersRootView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) intersRootView.
                    getParent();
            if (parent != null) {
                parent.
                        removeView(intersRootView);
            }
        }
        notifyCloseAd();
        isRequestSuccess = false;
    }

    /**
     * Unlike closeAd, this also empties the overlay and cancels any queued Volley downloads, so
     * their listeners do not run afterwards.
     */
    @Override
    public void onFinishClearCache() {
        isRequestSuccess = false;
        if (intersRootView != null) {
            intersRootView.removeAllViews();
            ViewGroup parent = (ViewGroup) intersRootView.
                    getParent();
            if (parent != null) {
                parent.
                        removeView(intersRootView);
            }
        }

        if (mNativeAdListener != null) {
            mNativeAdListener = null;
        }
        if (imageRequest != null) {
            imageRequest.cancel();
        }

        if (iconRequest != null) {
            iconRequest.cancel();
        }
    }

    /**
     * Looks up a resource id by reflection on the app's R class. It matches the nested class by
     * the part of its name after '$' (for example "drawable") and then reads the static field
     * called name. It returns -1 when the class or field is not found or any step throws.
     */
    public static int getIdByName(Context context, String className, String name) {
        int id = -1;            //初始值
        try {
            Class classes[] = Class.forName(context.getPackageName()+".R").getClasses();
            Class classR = null;
            //获取R文件里的内部类
            for (int i = 0; i < classes.length; i++) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {      //判断内部类名是否与传入的相等
                    classR = classes[i];
                    break;
                }
            }
            if (classR != null) {    //通过内部类
                id = classR.getField(name).getInt(classR);      //返回全局常量值
            }
        } catch (Exception e) {
            com.jh.g.c.LogDByDebug(name + " is not exits");
        }
        return id;
    }

    @Override
    public void requestTimeOut() {
        // A timeout ends the request through the superclass finish.
        log(" requestTimeOut");
        finish();
    }

    @Override
    public void startShowAd() {
        // Nothing is shown until initView has built the overlay.
        final Activity activity = (Activity)ctx;
        if(activity == null || activity.isFinishing() || intersRootView == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked on the UI thread, so an ad closed or cleared before this
                // runs is not shown.
                if(isRequestSuccess) {
                    log(" 展示广告");
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // A view can have only one parent, so the overlay is detached before
                    // addContentView adds it again at full size.
                    ViewGroup parent = (ViewGroup) intersRootView.getParent();
                    if (parent != null) {
                        parent.removeView(intersRootView);
                    }
                    activity.addContentView(intersRootView, params);
                    // Handing the container to registerView lets the SDK tie this rendered view to
                    // the response before the show is reported.
                    nativeData.registerView(intersAdView, null, null);
                    notifyShowAd();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return isRequestSuccess;
    }

    /**
     * Receives the SDK load result. Late results after a timeout, or after the activity has
     * started finishing, are dropped without any notify call.
     */
    private NativeAdListener mNativeAdListener =              new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> response) {
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log(" 请求成功  ");
            if (null != response && response.size() != 0) {
                log(" request success");
                // Only the first response is used; an empty or null list counts as a failure.
                nativeData = response.get(0);
                log("AdType :" + nativeData.getAdType());
                log("Mode : " + nativeData.getMaterialMode());
                String imgUrl = null;
                if (nativeData.getImgUrl() != null && nativeData.getImgUrl().size() > 0) {
                    imgUrl = nativeData.getImgUrl().get(0);
                }

                // Reset on each load because the field persists between requests. It is set to
                // true when there is no image URL and the icon URL is used in its place.
                isVivoIcon = false;
                if (TextUtils.isEmpty(imgUrl)) {
                    isVivoIcon = true;
                    imgUrl = nativeData.getIconUrl();
                }
                // An ad with neither an image nor an icon URL cannot be rendered, so it fails
                // here.
                if (TextUtils.isEmpty(imgUrl)) {
                    log(" imgUrl 为空");
                    notifyRequestAdFail(TAG + " request failed");
                    return;
                }
                log(" 开始请求网络图片");
                imageRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {

                    @Override
                    public void onResponse(Bitmap bitmap) {
                        if(isTimeOut) {
                            return;
                        }
                        log(" 网络图片请求成功");
                        // Icon-only ads are complete once the view is built. Image ads wait for
                        // requestIcon, which reports success.
                        initView(bitmap);
                        if(isVivoIcon) {
                            isRequestSuccess=true;
                            notifyRequestAdSuccess();
                        }else {
                            requestIcon();
                        }

                    }
                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response
                        .ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if(isTimeOut) {
                            return;
                        }
                        log(" 网络图片请求失败" );
                        notifyRequestAdFail(TAG + " 网络图片请求失败");
                    }
                });

                singleton.addToRequestQueue(imageRequest);

            } else {
                //未请求到广告
                log(" request failed");
                notifyRequestAdFail(TAG + " request failed");

            }
        }

        @Override
        public void onNoAD(AdError adError) {
            if(isTimeOut) {
                return;
            }
            log(" onADError paramAdError : " + adError.toString());
            notifyRequestAdFail(adError.getErrorMsg());

        }

        @Override
        public void onClick(NativeResponse nativeResponse) {

            log("广告点击");
            // A click reports the click and then closes the overlay, so it also fires
            // notifyCloseAd.
            notifyClickAd();
            closeAd();
        }
    };

    /**
     * Rebuilds TAG from adPlatConfig.platId on each call, which also changes the prefix used in
     * later failure messages.
     */
    private void log(String msg) {

        TAG = adPlatConfig.platId + "------Vivo Native Inters ";
        com.jh.g.c.LogDByDebug(TAG + msg);
    }
}
