/*
 * Loads one native ad from the Vivo SDK and turns it into a ready-made view bundle for the host
 * feed. startRequestAd reads an app id and placement id from the platform config and starts the
 * SDK load on the UI thread. mNativeAdListener takes the first response: video ads go straight to
 * initView, while image ads first download the large image and then, if there is one, the icon
 * with Volley. initView builds the container, registers it with the response and reports a single
 * content map as a success. Late callbacks are dropped once isTimeOut is set or the activity is
 * finishing, and mNativeVideoView is shared by the show and remove listener and the onResume and
 * onPause hooks.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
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
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VivoNativeVideo extends e{
    /**
     * Used only to seed TAG; log rebuilds the tag from adPlatConfig.platId on every call.
     */
    public static final int ADPLAT_ID = 721;
    /**
     * Static, so it is shared by every instance and holds whatever prefix the last log call wrote.
     */
    private static String TAG = ADPLAT_ID+"------Vivo Native Video ";

    private NativeResponse mNativeResponse;
    private VivoNativeAd mNativeAd;
    private NativeVideoView mNativeVideoView;
    /**
     * Filled by the Volley image callbacks; stays null for video ads because they skip the
     * downloads.
     */
    private Bitmap mImgBitmap = null;
    /**
     * When the icon is absent or fails to load, this stays null and initView shows the large image
     * in the icon slot.
     */
    private Bitmap mIconBitmap = null;
    private boolean isRequestSuccess = false;
    /**
     * Set in startRequestAd before loading begins, because both image callbacks queue their
     * requests on it.
     */
    private VolleySingleton singleton;

    public VivoNativeVideo(Context context, com.jh.b.f config, com.jh.b.a_2 adPlatConfig, com.jh.d.e listener) {
        super(context, config, adPlatConfig, listener);
    }

    /**
     * Returns true once the load is scheduled on the UI thread, not when it succeeds; the real
     * outcome arrives later through notifyRequestAdSuccess or notifyRequestAdFail. It returns
     * false for a short id string, an empty id, or a missing or finishing activity.
     */
    @Override
    public boolean startRequestAd(int index) {
        log("广告开始");
        // Expects "appid,placementId"; for "123,456" appid is "123" and placementId is "456", and
        // any further fields are ignored. "123," splits to a single element because String.split
        // drops trailing empty strings, so it returns false.
        String[] adValArr = adPlatConfig.adIdVals.split(",");
        if (adValArr.length < 2){
            return false;
        }
        final String appid = adValArr[0];
        final String placementId = adValArr[1];
        log(" appid : "+appid);
        log(" pid : "+placementId);
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(placementId)){
            // ctx is cast to Activity here and in every callback guard, so the context passed in
            // must be an Activity.
            if (ctx != null && !((Activity)ctx).isFinishing()){
                singleton = VolleySingleton.getInstance(UserApp.curApp());
                ((Activity) ctx).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            // Reset on each run so the flag and bitmaps do not carry over from an
                            // earlier request.
                            isRequestSuccess = false;
                            mImgBitmap = null;
                            mIconBitmap = null;

                            // Only the placement id goes into the SDK params; appid is only logged
                            // in this method.
                            NativeAdParams.Builder builder = new NativeAdParams.Builder(placementId);
                            // The field keeps the ad object alive while it loads.
                            mNativeAd = new VivoNativeAd((Activity)ctx,
                                    builder.build(),mNativeAdListener);
                            mNativeAd.loadAd();
                            log(" mNativeAd.loadAd ");
                        }catch (Exception e) {
                            log("Exception e : " + e);
                            notifyRequestAdFail(e.toString());
                        }
                    }
                });
                return true;
            }
            return false;
        }else {
            return false;
        }
    }

    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Results that arrive after a timeout or after the activity starts finishing are
            // ignored without any notify call, so the caller sees no second outcome.
            if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            if (list == null || list.size() == 0) {
                log(" ad is null request failed");
                notifyRequestAdFail(" request failed");
                return;
            }
            // Only the first response is used; any others in the list are dropped.
            mNativeResponse =  list.get(0);
            if (mNativeResponse == null) {
                log(" ref is null");
                notifyRequestAdFail(" request failed");
                return;
            }
            // Material mode 4 is handled as video, and initView builds a NativeVideoView for it,
            // so no image needs downloading.
            if(mNativeResponse.getMaterialMode() ==4 ){//视频
                initView();
                return;
            }
            String imgUrl = null;
            // The first image URL is used; a null or empty list leaves imgUrl null, which leads to
            // the failure branch below.
            if (mNativeResponse.getImgUrl()!= null && mNativeResponse.getImgUrl().size() > 0){
                imgUrl = mNativeResponse.getImgUrl().get(0);
            }
            // Final because the image callback reads it to decide whether an icon request follows.
            final String iconUrl = mNativeResponse.getIconUrl();
            log(" 请求成功  imgUrl : "+imgUrl);
            log(" 请求成功  iconUrl : "+iconUrl);
            // When there is no image URL and the ad is not video, the request fails.
            if(!TextUtils.isEmpty(imgUrl)){
                //创建请求图片请求
                ImageRequest imageRequest = new ImageRequest(
                        imgUrl,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // The same timeout and activity guard is repeated because the
                                // download finishes asynchronously, possibly after the request was
                                // abandoned.
                                if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                                    return;
                                }
                                log(" onResponse Img bitmap : "+response);
                                mImgBitmap = response;
                                // A null bitmap counts as a failure. When there is no icon URL,
                                // initView runs at once; otherwise requestIcon ends in initView,
                                // so initView runs only once per image ad.
                                if (mImgBitmap != null){
                                    if(TextUtils.isEmpty(iconUrl)){
                                        initView();
                                    }else {
                                        requestIcon(iconUrl);
                                    }
                                }else {
                                    notifyRequestAdFail(" 网络图片请求失败");
                                }
                            }
                        }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                                    return;
                                }
                                log(" 网络图片请求失败");
                                notifyRequestAdFail(" 网络图片请求失败");
                            }
                        }
                );
                // The request runs on Volley's queue, and its listeners are delivered back on the
                // main thread.
                singleton.addToRequestQueue(imageRequest);
            }else {
                notifyRequestAdFail(" request failed");
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The SDK's error message is passed on as the failure reason.
            if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                return;
            }
            log(" onADError paramAdError : "+adError.toString());
            notifyRequestAdFail(adError.getErrorMsg());
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            log(" 点击广告 ");
            notifyClickAd();
        }
    };
    /**
     * The icon is optional: success stores the bitmap and failure only logs, and both then call
     * initView, so a broken icon never fails the ad.
     */
    private void requestIcon(final String iconUrl){
        if(TextUtils.isEmpty(iconUrl)){
            return;
        }
        //创建请求icon图片请求
        ImageRequest imageRequest = new ImageRequest(
                iconUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                            return;
                        }
                        log(" onResponse Icon bitmap : "+response);
                        mIconBitmap = response;
                        initView();
                    }
                }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isTimeOut || ctx == null || ((Activity)ctx).isFinishing()){
                            return;
                        }
                        log(" Icon  请求失败");
                        //加载icon失败就展示大图
                        initView();
                    }
                }
        );
        singleton.addToRequestQueue(imageRequest);
    }
    /**
     * Returns the label of the package that UserApp.getAppPkgName reports; it is used as the title
     * when the ad has none.
     */
    private String getAppName(){
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = ctx.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(UserApp.getAppPkgName(ctx),0);
        }
        catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    private String getAppDesc(){
        // This default is kept unless the app defines a non-empty string resource named app_desc.
        String des = "游戏创造快乐";
        int stringId = getIdByName(ctx,"string","app_desc");
        if (-1 != stringId && !ctx.getResources().getString(stringId).isEmpty()){
            des = ctx.getResources().getString(stringId);
        }
        return des;
    }

    /**
     * Finds a resource id by reflection on the app's generated R class. Each nested class name is
     * split at '$', so "pkg.R$string" matches className "string", and then the static int field
     * named resName is read. It returns -1 when the class or field is missing; every failure,
     * including ClassNotFoundException through the outer catch, is only logged.
     */
    public static int getIdByName(Context ctx,String className, String resName) {
        int id = -1;
        try {
            try {
                Class<?>[] classes = Class.forName((ctx.getPackageName()) + ".R").getClasses();
                Class<?> desireClass = null;

                for (int i = 0; i < classes.length; ++i) {
                    if (classes[i].getName().split("\\$")[1].equals(className)) {
                        desireClass = classes[i];
                        break;
                    }
                }

                if (desireClass != null)
                    id = desireClass.getField(resName).getInt(desireClass);
            } catch (IllegalArgumentException ex) {
                com.jh.g.c.LogDByDebug(resName + " is not exits");
            } catch (SecurityException ex) {
                com.jh.g.c.LogDByDebug(resName + " is not exits");
            } catch (IllegalAccessException ex) {
                com.jh.g.c.LogDByDebug(resName + " is not exits");
            } catch (NoSuchFieldException ex) {
                com.jh.g.c.LogDByDebug(resName + " is not exits");
            }
        }
        catch (Exception ex) {
            com.jh.g.c.LogDByDebug(resName + " is not exits");
        }
        return id;
    }

    /**
     * Runs on the main thread from either the load listener (video) or a Volley callback (image).
     * mNativeResponse must already be set, and for image ads mImgBitmap must be non-null.
     */
    private void initView(){
        VivoNativeAdContainer container = new VivoNativeAdContainer(ctx);
        FrameLayout mediaView = new FrameLayout(ctx);
        container.addView(mediaView);
        if(mNativeResponse.getMaterialMode() ==4){//视频
            log(" initView Video ");
            mNativeVideoView = new NativeVideoView(ctx);
            mediaView.addView(mNativeVideoView);
            // Video ads are registered together with their video view so the SDK can drive
            // playback into it.
            mNativeResponse.registerView(container, null, null,mNativeVideoView);
            mNativeVideoView .setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    log( "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    log( "onVideoPause");
                }

                @Override
                public void onVideoPlay() {
                    log( "onVideoPlay");
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    log( "onVideoError");
                }

                // Playback events are only logged; a video error does not fail or remove the ad.
                @Override
                public void onVideoCompletion() {
                    log( "onVideoCompletion");
                }
            });

        }else {
            log(" initView Img ");
            ImageView image = new ImageView(ctx);
            image.setImageBitmap(mImgBitmap);
            mediaView.addView(image);
        }
        //Icon图标的加载
        ImageView iconView = new ImageView(ctx);
        // For video ads both bitmaps were cleared at request start and never downloaded, so this
        // icon view shows nothing.
        iconView.setImageBitmap(mIconBitmap ==null ? mImgBitmap : mIconBitmap);
        container.addView(iconView);
        //按钮
        Button button = new Button(ctx);
        // Ad type 1 gets the open label; every other type gets the download label, and the same
        // choice is repeated for click_button_txt.
        button.setText(
                mNativeResponse.getAdType() == 1 ? "打开" : "下载");
        // The button is a visual label only and is not clickable itself; the host receives it as
        // active_view.
        button.setClickable(false);
        container.addView(button);
        //标题和描述
        String titleStr = mNativeResponse.getTitle();
        if(TextUtils.isEmpty(titleStr)){
            // Empty titles and descriptions fall back to the app label and the app_desc resource,
            // so both text views always have content.
            titleStr = getAppName();
        }
        String descStr = mNativeResponse.getDesc();
        if(TextUtils.isEmpty(descStr)){
            descStr = getAppDesc();
        }
        log(" titleStr : "+titleStr);
        log(" descStr :  "+descStr);
        TextView titleView = new TextView(ctx);
        titleView.setText(titleStr);
        container.addView(titleView);

        TextView descView = new TextView(ctx);
        descView.setText(descStr);
        container.addView(descView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        //注册视图
        log( " addLogoView");
        // This three-argument registration runs for every ad, so a video ad's container is
        // registered twice, first with its video view.
        mNativeResponse.registerView(container,null,null);
        log(" 请求成功   ");
        // The host reads these keys to lay out the ad; the views are handed over already added to
        // the container.
        HashMap<String ,Object> mapContent = new HashMap<>();
        mapContent.put("ration_name","admob");//字符串
        mapContent.put("company","admob");//字符串
        mapContent.put("parent_view",container);//父容器
        mapContent.put("media_view",mediaView);//媒体视图
        mapContent.put("active_view",button);//添加上去的点击按钮
        mapContent.put("icon_view",iconView);//icon的view
        mapContent.put("title_view",titleView);
        mapContent.put("subtitle_view",descView);//描述的view
        mapContent.put("click_button_txt",mNativeResponse.getAdType() == 1 ? "打开" : "下载");//添加上去的点击按钮的txt
        mapContent.put("type", FeedAdsType.DATA_VIEW_ADMOB);
        List<f> nativeAdInfoList = new ArrayList<>();
        f nativeAdInfo = new f(new f.a_2() {

            @Override
            public void onShowNativeAd(View view) {
                log( "DAUNativeAdsInfoListener onShowNativeAd : ");
                notifyShowAd();
                if( mNativeVideoView != null ){
                    mNativeVideoView.start();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if( mNativeVideoView != null ){
                            mNativeVideoView.start();
                        }
                    }
                },1000);
            }

            @Override
            public void onClickNativeAd(View view) {
                log( "DAUNativeAdsInfoListener onClickNativeAd : ");
            }

            @Override
            public void onRemoveNativeAd(View view) {
                log( "DAUNativeAdsInfoListener onRemoveNativeAd : "+mNativeVideoView);
                if( mNativeVideoView != null ){
                    mNativeVideoView.pause();
                    mNativeVideoView.release();
                    mNativeVideoView = null;
                }
            }
        });

        nativeAdInfo.setContent(mapContent);
        nativeAdInfoList.add(nativeAdInfo);
        // The success always carries a list holding exactly one entry.
        notifyRequestAdSuccess(nativeAdInfoList);
    }

    @Override
    public void onFinishClearCache() {
        if (mNativeAdListener != null){
            mNativeAdListener = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    @Override
    public void onResume() {
        log(" onResume mNativeVideoView : "+mNativeVideoView);
        if( mNativeVideoView != null ){
            mNativeVideoView.start();
        }
    }

    @Override
    public void onPause() {
        log(" onPause mNativeVideoView : "+mNativeVideoView);
        if( mNativeVideoView != null ){
            mNativeVideoView.pause();
        }
    }

    /**
     * Rebuilds the shared static TAG from this instance's platId before each message, so it can
     * differ from ADPLAT_ID.
     */
    private void log(String msg) {
        TAG = adPlatConfig.platId +"------Vivo Native Video ";
        com.jh.g.c.LogDByDebug(TAG+msg);
    }
}
