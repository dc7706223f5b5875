// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.standin;

import android.os.SystemClock;

/**
 * A video's playback, which runs for the ad's length on the main looper's clock and can be paused
 * and resumed.
 */
public class Playback {
	private final Runnable end;
	private long remaining;
	private long startedAt = -1;
	private boolean ended;

	public Playback(long millis, final Runnable onEnd) {
		remaining = millis;
		end = () -> {
			stop();
			onEnd.run();
		};
	}

	/** Plays on; false when already playing or over. */
	public boolean play() {
		if (startedAt >= 0 || ended) {
			return false;
		}
		startedAt = SystemClock.uptimeMillis();
		Ads.postDelayed(end, remaining);
		return true;
	}

	/** Pauses; false when not playing. */
	public boolean pause() {
		if (startedAt < 0) {
			return false;
		}
		Ads.cancel(end);
		remaining -= SystemClock.uptimeMillis() - startedAt;
		startedAt = -1;
		return true;
	}

	public void stop() {
		Ads.cancel(end);
		startedAt = -1;
		ended = true;
	}
}
