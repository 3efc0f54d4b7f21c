package com.lordafen.mojo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog that a screen shows while it waits for the web service.
 */
public class CustomDialog {

	private static ProgressDialog mDialog = null;

	public static void showProgressDialog(Context context, String message, boolean cancelable) {
		removeDialog();
		mDialog = ProgressDialog.show(context, "", message, true, cancelable);
	}

	public static void removeDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}
}
