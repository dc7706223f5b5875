package com.vivo.mobilead.interstitial;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what an interstitial request asks for. */
public class InterstitialAdParams {
	public final String posId;

	InterstitialAdParams(String posId) {
		this.posId = posId;
	}

	public static class Builder {
		private final String posId;

		public Builder(String posId) {
			this.posId = posId;
		}

		public InterstitialAdParams build() {
			return new InterstitialAdParams(posId);
		}
	}
}
