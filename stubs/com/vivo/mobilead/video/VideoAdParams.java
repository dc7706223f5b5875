// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.video;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * What a rewarded video request asks for.
 */
public class VideoAdParams extends AdParams {

	VideoAdParams(Builder builder) {
		super(builder);
	}

	public static class Builder extends AdParams.Builder {
		public Builder(String posId) {
			super(posId);
		}

		@Override
		public VideoAdParams build() {
			return new VideoAdParams(this);
		}
	}
}
