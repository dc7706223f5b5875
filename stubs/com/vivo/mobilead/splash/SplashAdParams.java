// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * What a splash request asks for.
 */
public class SplashAdParams extends AdParams {
	public final String appTitle, appDesc;
	public final int fetchTimeout, orientation;

	SplashAdParams(Builder builder) {
		super(builder);
		appTitle = builder.appTitle;
		appDesc = builder.appDesc;
		fetchTimeout = builder.fetchTimeout;
		orientation = builder.orientation;
	}

	public static class Builder extends AdParams.Builder {
		private String appTitle, appDesc;
		private int fetchTimeout, orientation;

		public Builder(String posId) {
			super(posId);
		}

		/** How long the ad may take to arrive, in ms; the stand-in's ads arrive at once. */
		public Builder setFetchTimeout(int millis) {
			fetchTimeout = millis;
			return this;
		}

		/** The app's name, shown under the ad. */
		public Builder setAppTitle(String title) {
			appTitle = title;
			return this;
		}

		public Builder setAppDesc(String desc) {
			appDesc = desc;
			return this;
		}

		/** Configuration.ORIENTATION_*: in landscape the splash lays its lines out side by side. */
		public Builder setSplashOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		@Override
		public SplashAdParams build() {
			return new SplashAdParams(this);
		}
	}
}
