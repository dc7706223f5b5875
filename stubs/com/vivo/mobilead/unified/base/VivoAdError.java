// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;

/**
 * Why a request got no ad.
 */
public class VivoAdError extends AdError {
	public VivoAdError(int code, String msg) {
		super(code, msg);
	}

	public int getCode() {
		return getErrorCode();
	}

	public String getMsg() {
		return getErrorMsg();
	}
}
