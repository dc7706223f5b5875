/*
 * Requests and shows a video ad through Vivo's VivoVideoAd API and turns its callbacks into the
 * base video adapter's notify methods. One VideoAdListener gets all load, playback and close
 * events; loaded and mVideoClose track readiness and the single close report for each show.
 * Network errors, frequency limits, load failures and build exceptions all go through reRequestAd,
 * which reports failure 60 s later unless an ad is ready by then. onVideoCloseAfterComplete grants
 * a reward, and so does a plain close more than 25 s after video start. Once shown, the ad also
 * gets the Activity's resume, pause and back events through mActivityBridge.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

//视频广告
public class ae  extends h {
	private static String TAG = "633------Vivo Video";
    public static final int ADPLAT_ID = 633;
    /**
     * Set by onAdLoad. It is cleared by a new request, video start, video error, close and load
     * failure.
     */
    private boolean loaded = false;
    /**
     * False while a shown ad has not reported its close. The first close, error or onResume that
     * sees it false notifies the close and sets it.
     */
    private boolean mVideoClose = false;
   
    /**
     * Seconds since the epoch at video start. startShowAd resets it to 0 before each show, so a
     * close with no start grants nothing.
     */
    private long mStartVideoTime = 0;
    private static final long REFRESH_TIME = 60000;
    private VivoVideoAd mVideoAD;
    private ActivityBridge mActivityBridge;

    public ae(Context context, com.jh.b.h config, com.jh.b.a_2 adPlatConfig, com.jh.d.i listener) {
        super(context, config, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
    	loaded = false;
    	log("广告开始" );
    	String[] adIds = adPlatConfig.adIdVals.split(",");
        if(adIds.length < 2) {
            return false;
        }
        String appId = adIds[0];
        final String pid = adIds[1];
       
        log(" appid : " + appId);
        log(" pid : "+pid);
    
    	if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid)) {
            return false;
        }
       
    	// True is returned once loading is posted to the UI thread, and adListener delivers the
    	// outcome later.
    	if(ctx != null &&!((Activity)ctx).isFinishing()){
	    	((Activity) ctx).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						((Activity)ctx).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

						VideoAdParams.Builder builder= new VideoAdParams.Builder(pid);
						mVideoAD = new VivoVideoAd((Activity)ctx, builder.build(), adListener);
		    			mVideoAD.loadAd();

	    			} catch (Exception e) {
	    				com.jh.g.c.LogDByDebug(TAG + "视频初始化失败:"+e.toString());
	    				// Build or load exceptions take the delayed failure path.
	    				reRequestAd(e.toString());
	    			}
				}
			});
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Calls notifyCallbacks at once. After 60 s it reports the failure only if loaded is still
     * false, so an onAdLoad within that time cancels the report.
     */
    private void reRequestAd(final String message) {
    	notifyCallbacks();
		if (ctx != null && !((Activity)ctx).isFinishing()) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					log("reRequestAd loaded : "+loaded);
					 if (!loaded) {
						 notifyRequestAdFail(message); 
				     }
				}
			}, REFRESH_TIME);
		}
	}

    @Override
    public void startShowAd() {
    	if(ctx != null &&!((Activity)ctx).isFinishing()){
    		log("startShowAd");
    		((Activity) ctx).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (ae.this.mVideoAD != null) {
						// Cleared before each show so an earlier start time cannot qualify this
						// close for the time-based reward.
						mStartVideoTime = 0;
			    		ae.this.mVideoAD.showAd((Activity)ctx);
			    		setActivityBridge(ae.this.mVideoAD);
					}
				}
			});
    	}
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onResume() {
        log("onResume mVideoClose : "+ mVideoClose);
        // Coming back to the Activity counts as the close of a shown ad when none was reported.
        // The resume is then passed on to the ad.
        if(!mVideoClose){
    		notifyCloseVideoAd();
        	mVideoClose = true;
        	s.getInstance().setVideoCloseTime();
        }
        if (mActivityBridge != null) {
			mActivityBridge.onResume();
		}
    }
    @Override
    public void onPause() {
        log( "onPause ");
        if (mActivityBridge != null) {
  			mActivityBridge.onPause();
  		}
    }
    @Override
	public boolean onBackPressed() {
		// When the ad handles the back press, false is returned instead of the base result.
		if (mActivityBridge != null) {
			if (mActivityBridge.onBackPressed()) {
				return false;
			}
		}
    	return super.onBackPressed();
	}
    
    @Override
    public void onFinishClearCache(){
    	log("onFinishClearCache");
    }

    public void requestTimeOut(){
    	log("requestTimeOut");
    	finish();
    }
    
    /**
     * Set once the video shows, so that the Activity's resume, pause and back events reach it.
     */
    private void setActivityBridge(ActivityBridge mActivityBridge) {
		this.mActivityBridge = mActivityBridge;
	}
	
    private VideoAdListener adListener = new VideoAdListener() {
		
		@Override
		public void onVideoStart() {
			// Playback means the loaded ad is used up.
			loaded = false;
			log("onVideoStart");
			mStartVideoTime = System.currentTimeMillis()/1000;
			notifyVideoStarted();
			mVideoClose = false;
		}
		
		@Override
		public void onNetError(String error) {
			log("onNetError error:" + error);
			reRequestAd("网络错误:" + error);
		}
		
		// A frequency rejection is treated like a failed load.
		@Override
		public void onFrequency() {
			log("广告请求过于频繁");
			reRequestAd("onFrequency:");
		}
		
		@Override
		public void onVideoError(String error) {
			loaded = false;
	        log("onVideoError error:" + error+" mVideoClose : "+ mVideoClose);
	        if(!mVideoClose){
	    		notifyCloseVideoAd();
	        	mVideoClose = true;
	        	s.getInstance().setVideoCloseTime();
	        }
	        
		}
		
		@Override
		public void onVideoCompletion() {
			log("=== old == onVideoCompletion ");
		}
		
		@Override
		public void onVideoClose(int second) {
			loaded = false;
	        log("onVideoClose showtime : "+(System.currentTimeMillis()/1000 - mStartVideoTime));
			// Started at 200 s and closed at 230 s gives 30 > 25, so the reward is granted; a
			// close at 225 s gives exactly 25 and grants nothing.
			if (mStartVideoTime!=0 && System.currentTimeMillis()/1000 - mStartVideoTime > 25) {
	        	 notifyVideoRewarded("");
			}
	        log("onVideoClose i:"+second+" mVideoClose : "+ mVideoClose);
			if (!mVideoClose) {

	    		notifyCloseVideoAd();
	        	mVideoClose = true;
	        	s.getInstance().setVideoCloseTime();
			}

		}
		
		@Override
		public void onRequestLimit() {
			log("onRequestLimit");
		}
		
		@Override
		public void onAdLoad() {
			log("onAdLoad 请求成功 ");
			loaded = true;
			notifyRequestAdSuccess();
		}
		
		@Override
		public void onVideoCloseAfterComplete() {
			log("onVideoCloseAfterComplete mVideoClose : "+ mVideoClose);
			log("onVideoCompletion");
			loaded = false;
			notifyVideoCompleted();
			notifyVideoRewarded("");
			if (!mVideoClose) {

	    		notifyCloseVideoAd();
	        	mVideoClose = true;
	        	s.getInstance().setVideoCloseTime();
			}
		}
		
		@Override
		public void onAdFailed(String error) {
			loaded = false;
			log("onAdFailed 请求失败 error:"+error);
			reRequestAd(error);
		}
	};
	
	
	
    
    
    /**
     * Prefixes each message with the configured platId and overwrites the shared static TAG with
     * it.
     */
    private void log(String msg) {
    	TAG = adPlatConfig.platId + "------Vivo Video ";
        com.jh.g.c.LogDByDebug(TAG + msg);
    }
    
}
