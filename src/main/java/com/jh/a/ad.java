/*
 * Requests and shows a Vivo unified reward video for the host Activity and turns its callbacks
 * into the base video adapter's notify methods. startRequestAd parses the ids and then, on the UI
 * thread, builds the ad with two listeners: rewardVideoListener for load, show, click and close
 * events, and mediaListener for playback. loaded tells whether a ready ad is waiting, and
 * startShowAd plays it. mVideoClose lets each show report its close only once, whether the close
 * comes through onAdClose, a video error or onResume. isVideoCompleted keeps a close from granting
 * a second reward after completion, and it also stops repeated completion callbacks.
 */
package com.jh.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class ad extends h {

	private static String TAG = "721------Vivo Video2";
    public static final int ADPLAT_ID = 721;
    /**
     * Set only by onAdReady. It is cleared by a new request and by show, close, completion, video
     * error and load failure. isLoaded returns it, and the delayed failure check reads it.
     */
    private boolean loaded = false;
    /**
     * False while a shown ad has not yet reported its close. The first close, error or onResume
     * that sees it false notifies the close and sets it.
     */
    private boolean mVideoClose = false;
    private boolean isVideoCompleted = false;
   
    /**
     * Seconds since the epoch at video start, or 0 until a start is seen; onAdClose measures play
     * time from it.
     */
    private long mStartVideoTime = 0;
    /**
     * Delay in milliseconds (60 s) before reRequestAd reports a failure.
     */
    private static final long REFRESH_TIME = 60000;
    private UnifiedVivoRewardVideoAd mVideoAD;

    public ad(Context context, com.jh.b.h config, com.jh.b.a_2 adPlatConfig, com.jh.d.i listener) {
        super(context, config, adPlatConfig, listener);
    }

    @Override
    public boolean startRequestAd() {
    	// A new request starts as not loaded and with no completion recorded.
    	loaded = false;
    	isVideoCompleted = false;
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
       
    	// True is returned once loading is posted to the UI thread; the outcome arrives later
    	// through rewardVideoListener or reRequestAd.
    	if(ctx != null &&!((Activity)ctx).isFinishing()){
	    	((Activity) ctx).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						((Activity)ctx).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

						AdParams.Builder builder= new AdParams.Builder(pid);
						// As in the splash adapter, mVideoAD holds a strong reference that keeps the
						// ad alive.
						mVideoAD = new UnifiedVivoRewardVideoAd((Activity)ctx, builder.build(), rewardVideoListener);
						mVideoAD.setMediaListener(mediaListener);

		    			mVideoAD.loadAd();

	    			} catch (Exception e) {
	    				com.jh.g.c.LogDByDebug(TAG + "视频初始化失败:"+e.toString());
	    				// Build or load exceptions take the same delayed failure path as
	    				// onAdFailed.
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
     * false, so an onAdReady within that time cancels the report. Nothing is scheduled when ctx is
     * null or the Activity is finishing.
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
					// Plays whatever ad object exists, without checking loaded.
					if (ad.this.mVideoAD != null) {
			    		ad.this.mVideoAD.showAd((Activity)ctx);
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
        // Coming back to the Activity counts as the close of a shown ad when no close has been
        // reported yet.
        if(!mVideoClose){
    		notifyCloseVideoAd();
        	mVideoClose = true;
        	s.getInstance().setVideoCloseTime();
        }
    }
    @Override
    public void onPause() {
        log( "onPause ");
     
    }
    @Override
	public boolean onBackPressed() {
	
    	return super.onBackPressed();
	}
    
    @Override
    public void onFinishClearCache(){
    	log("onFinishClearCache");
    	
    	// Only the completion flag is reset; the ad object and both listeners are kept.
    	isVideoCompleted=false;
    	
    }
    public void requestTimeOut(){
    	log("requestTimeOut");
    	finish();
    }

    
    private MediaListener mediaListener = new MediaListener() {
		
		@Override
		public void onVideoStart() {
			log("onVideoStart");
			mStartVideoTime = System.currentTimeMillis()/1000;
			notifyVideoStarted();
			mVideoClose = false;
		}
		
		@Override
		public void onVideoPlay() {
			Log.i(TAG,"onVideoPlay....");
		}
		
		@Override
		public void onVideoPause() {
			Log.i(TAG,"onVideoPause....");
		}
		
		@Override
		public void onVideoError(VivoAdError error) {
			// A playback error ends the show: the ad is no longer loaded, and the close is
			// reported unless it already was.
			loaded = false;
			log("onVideoError error:"+error.toString());
	        log("onVideoError mVideoClose : "+ mVideoClose);
	        if(!mVideoClose){
	    		notifyCloseVideoAd();
	        	mVideoClose = true;
	        	s.getInstance().setVideoCloseTime();
	        }
		}
		
		@Override
		public void onVideoCompletion() {
			loaded = false;
			// Repeated completion callbacks are ignored, so completion and reward are reported
			// once until startRequestAd or onFinishClearCache resets the flag.
			if (isVideoCompleted) {
				log(" onVideoCompletion 触发重复回调");
				return;
			}
			log("onVideoCompletion");
	        isVideoCompleted = true;
	        
	        notifyVideoCompleted();
	        notifyVideoRewarded("");
		}
		
		
	};
	
	UnifiedVivoRewardVideoAdListener rewardVideoListener = new UnifiedVivoRewardVideoAdListener() {
		public void onAdReady() {
			log("onAdLoad 请求成功 ");
			loaded = true;
			notifyRequestAdSuccess();
		}
		

		
		//广告关闭
		public void onAdClose() {
			loaded = false;
			log("onAdClose showtime : "+(System.currentTimeMillis()/1000 - mStartVideoTime));
			// A close more than 25 s after video start also grants a reward, for example start at
			// 100 s and close at 126 s, unless completion has already given it.
			if (!isVideoCompleted && mStartVideoTime!=0 && System.currentTimeMillis()/1000 - mStartVideoTime > 25) {
	        	 notifyVideoRewarded("");
			}
	        log("onAdClose mVideoClose : "+ mVideoClose);
	        // Reports the close unless an error or onResume already did.
	        if(!mVideoClose){
	    		notifyCloseVideoAd();
	        	mVideoClose = true;
	        	s.getInstance().setVideoCloseTime();
	        }
		}


		public void onAdClick() {
				log("onAdClick ");
		        notifyClickAd();

		}

		public void onAdShow() {
			loaded = false;
			log("onAdShow");
			// Reopens the close gate so the next close or error notifies exactly once, and clears
			// the start time until this ad's video starts.
			mVideoClose = false;
			mStartVideoTime = 0;
		}

		
		// Load failures take the delayed path, so the failure is reported 60 s later unless an ad
		// becomes ready first.
		public void onAdFailed(VivoAdError vivoAdError) {
			loaded = false;
			String reason = "onAdFailed 请求失败 error:"+vivoAdError.getCode()+" msg: "+vivoAdError.getMsg();
			log(reason);
			reRequestAd(reason);
		}
	};
    
    
    /**
     * Prefixes each message with the configured platId and overwrites the shared static TAG with
     * it.
     */
    private void log(String msg) {
    	TAG = adPlatConfig.platId + "------Vivo Video2 ";
        com.jh.g.c.LogDByDebug(TAG + msg);
    }
    
}
