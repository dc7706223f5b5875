/*
 * Stores the running Application in a static field during onCreate, so curApp returns null until
 * the Application has been created.
 */
package com.pdragon.common;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application.
 */
public class UserApp extends Application {
	private static UserApp curApp;

	@Override
	public void onCreate() {
		super.onCreate();
		curApp = this;
	}

	/** The running Application. */
	public static UserApp curApp() {
		return curApp;
	}

	public static String getAppPkgName(Context context) {
		return context.getPackageName();
	}
}
