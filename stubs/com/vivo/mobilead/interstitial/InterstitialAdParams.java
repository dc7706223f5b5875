// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * What an interstitial request asks for.
 */
public class InterstitialAdParams extends AdParams {

	InterstitialAdParams(Builder builder) {
		super(builder);
	}

	public static class Builder extends AdParams.Builder {
		public Builder(String posId) {
			super(posId);
		}

		@Override
		public InterstitialAdParams build() {
			return new InterstitialAdParams(this);
		}
	}
}
