// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.standin.AdView;
import com.vivo.mobilead.standin.Ads;

/**
 * A splash the SDK draws over the whole window, with the app's name and description under the
 * ad. It ends when the user skips it or its seconds are over, and the app then takes it away.
 */
public class VivoSplashAd {
	private final Activity activity;
	private final SplashAdListener listener;
	private final SplashAdParams params;
	private AdView view;
	private boolean dismissed;
	private final Runnable dismiss = this::dismiss;

	public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
		this.activity = activity;
		this.listener = listener;
		this.params = params;
	}

	public void loadAd() {
		Ads.load(params.posId, ad -> {
			view = new AdView(activity, ad.title + "\n" + params.appTitle + "\n" + params.appDesc,
					listener::onADClicked, dismiss);
			view.setDetachOnClose(false);
			view.setOrientation(params.orientation == Configuration.ORIENTATION_LANDSCAPE
					? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			listener.onADPresent();
			Ads.postDelayed(dismiss, ad.millis);
		}, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
	}

	private void dismiss() {
		if (!dismissed) {
			dismissed = true;
			listener.onADDismissed();
		}
	}

	/** Ends the splash, taking its view away if it is still there. */
	public void close() {
		dismissed = true;
		Ads.cancel(dismiss);
		if (view != null) {
			view.detach();
		}
	}
}
