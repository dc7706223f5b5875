package com.vivo.mobilead.banner;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a banner request asks for. */
public class BannerAdParams {
	public final String posId;
	public final int refreshIntervalSeconds;

	BannerAdParams(Builder builder) {
		posId = builder.posId;
		refreshIntervalSeconds = builder.refreshIntervalSeconds;
	}

	public static class Builder {
		private final String posId;
		private int refreshIntervalSeconds;

		public Builder(String posId) {
			this.posId = posId;
		}

		/** How often the banner fetches a new ad; the stand-in keeps the first. */
		public Builder setRefreshIntervalSeconds(int seconds) {
			refreshIntervalSeconds = seconds;
			return this;
		}

		public BannerAdParams build() {
			return new BannerAdParams(this);
		}
	}
}
