// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.nativead;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * What a native ad request asks for.
 */
public class NativeAdParams extends AdParams {

	NativeAdParams(Builder builder) {
		super(builder);
	}

	public static class Builder extends AdParams.Builder {
		public Builder(String posId) {
			super(posId);
		}

		@Override
		public NativeAdParams build() {
			return new NativeAdParams(this);
		}
	}
}
