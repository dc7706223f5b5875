// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/**
 * What a native ad request tells its app.
 */
public interface NativeAdListener {
	void onADLoaded(List<NativeResponse> responses);

	void onNoAD(AdError error);

	void onClick(NativeResponse response);
}
