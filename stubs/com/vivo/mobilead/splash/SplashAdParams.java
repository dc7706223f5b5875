package com.vivo.mobilead.splash;

/** Stand-in for the Vivo ad SDK (an ad service, not rebuilt here): 
 * what a splash request asks for. */
public class SplashAdParams {
	public final String posId, appTitle, appDesc;
	public final int fetchTimeout, orientation;

	SplashAdParams(Builder builder) {
		posId = builder.posId;
		appTitle = builder.appTitle;
		appDesc = builder.appDesc;
		fetchTimeout = builder.fetchTimeout;
		orientation = builder.orientation;
	}

	public static class Builder {
		private final String posId;
		private String appTitle, appDesc;
		private int fetchTimeout, orientation;

		public Builder(String posId) {
			this.posId = posId;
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

		/** Configuration.ORIENTATION_*: the splash lays its ad and the app's lines out across in landscape. */
		public Builder setSplashOrientation(int orientation) {
			this.orientation = orientation;
			return this;
		}

		public SplashAdParams build() {
			return new SplashAdParams(this);
		}
	}
}
