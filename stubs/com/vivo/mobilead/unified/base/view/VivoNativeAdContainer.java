// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a native ad is drawn in; a tap on it is a click on the ad once it is registered.
 */
public class VivoNativeAdContainer extends FrameLayout {
	public VivoNativeAdContainer(Context context) {
		super(context);
	}
}
