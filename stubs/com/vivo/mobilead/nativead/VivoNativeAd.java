// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.standin.Ads;

import java.util.Collections;

/**
 * A request for native ads.
 */
public class VivoNativeAd {
	private final NativeAdParams params;
	private final NativeAdListener listener;

	public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public void loadAd() {
		Ads.load(params.posId,
				ad -> listener.onADLoaded(Collections.singletonList(new NativeResponse(ad, listener))),
				(code, msg) -> listener.onNoAD(new AdError(code, msg)));
	}
}
