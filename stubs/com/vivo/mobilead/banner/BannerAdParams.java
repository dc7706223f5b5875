// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * What a banner request asks for.
 */
public class BannerAdParams extends AdParams {

	BannerAdParams(Builder builder) {
		super(builder);
	}

	public static class Builder extends AdParams.Builder {
		public Builder(String posId) {
			super(posId);
		}

		@Override
		public Builder setRefreshIntervalSeconds(int seconds) {
			super.setRefreshIntervalSeconds(seconds);
			return this;
		}

		@Override
		public BannerAdParams build() {
			return new BannerAdParams(this);
		}
	}
}
