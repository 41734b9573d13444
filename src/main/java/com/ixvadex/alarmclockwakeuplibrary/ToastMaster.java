package com.ixvadex.alarmclockwakeuplibrary;

import android.widget.Toast;

/**
 * Keeps the last "alarm set" toast so that a newer one, or the alarm list closing, can cancel it.
 */
public class ToastMaster {

	private static Toast sToast = null;

	public static void setToast(Toast toast) {
		if (sToast != null)
			sToast.cancel();
		sToast = toast;
	}

	public static void cancelToast() {
		if (sToast != null)
			sToast.cancel();
		sToast = null;
	}
}
