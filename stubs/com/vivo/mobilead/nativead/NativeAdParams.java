package com.vivo.mobilead.nativead;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a native ad request asks for. */
public class NativeAdParams {
	public final String posId;

	NativeAdParams(String posId) {
		this.posId = posId;
	}

	public static class Builder {
		private final String posId;

		public Builder(String posId) {
			this.posId = posId;
		}

		public NativeAdParams build() {
			return new NativeAdParams(posId);
		}
	}
}
