// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.ad.model;

/**
 * Why a request got no ad.
 */
public class AdError {
	private final int code;
	private final String msg;

	public AdError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getErrorCode() {
		return code;
	}

	public String getErrorMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return code + ": " + msg;
	}
}
