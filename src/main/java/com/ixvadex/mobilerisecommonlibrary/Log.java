package com.ixvadex.mobilerisecommonlibrary;

/**
 * Logging of the common library and the app. Messages go to android.util.Log while
 * CommonLibrary.isLogEnabled is true.
 */
public class Log {

	public static void d(String tag, String message) {
		if (CommonLibrary.isLogEnabled)
			android.util.Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		if (CommonLibrary.isLogEnabled)
			android.util.Log.e(tag, message);
	}

	public static void w(String tag, String message) {
		if (CommonLibrary.isLogEnabled)
			android.util.Log.w(tag, message);
	}
}
