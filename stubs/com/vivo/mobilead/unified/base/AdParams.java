// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.base;

/**
 * What an ad request asks for.
 */
public class AdParams {
	public final String posId;
	public final int refreshIntervalSeconds;

	protected AdParams(Builder builder) {
		posId = builder.posId;
		refreshIntervalSeconds = builder.refreshIntervalSeconds;
	}

	public static class Builder {
		private final String posId;
		private int refreshIntervalSeconds;

		public Builder(String posId) {
			this.posId = posId;
		}

		/** How often a banner fetches a new ad; the stand-in keeps the first. */
		public Builder setRefreshIntervalSeconds(int seconds) {
			refreshIntervalSeconds = seconds;
			return this;
		}

		public AdParams build() {
			return new AdParams(this);
		}
	}
}
