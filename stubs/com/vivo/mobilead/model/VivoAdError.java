// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

/**
 * Why a request got no ad.
 */
public class VivoAdError extends AdError {
	public VivoAdError(int code, String msg) {
		super(code, msg);
	}
}
