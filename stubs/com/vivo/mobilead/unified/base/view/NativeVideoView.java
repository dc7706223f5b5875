// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.standin.Playback;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A native ad's video, black on screen, which plays for the ad's length.
 */
public class NativeVideoView extends FrameLayout {
	private MediaListener mediaListener;
	private Playback playback;
	private boolean started;

	public NativeVideoView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	/** Stand-in glue: NativeResponse.registerView hands the ad's video length over. */
	public void setVideo(long millis) {
		playback = new Playback(millis, () -> mediaListener.onVideoCompletion());
	}

	public void setMediaListener(MediaListener listener) {
		mediaListener = listener;
	}

	public void start() {
		if (playback == null || !playback.play()) {
			return;
		}
		if (started) {
			mediaListener.onVideoPlay();
		} else {
			started = true;
			mediaListener.onVideoStart();
		}
	}

	public void pause() {
		if (playback != null && playback.pause()) {
			mediaListener.onVideoPause();
		}
	}

	public void release() {
		if (playback != null) {
			playback.stop();
			playback = null;
		}
	}
}
