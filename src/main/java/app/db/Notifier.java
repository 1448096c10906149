/*
 * Dialog helper: show builds a non-cancelable CustomDialog whose one exit button is a Notifier
 * holding the activity, and onClick dismisses the dialog and then closes that activity through
 * Base64Encoder.closeActivity.
 */
package app.db;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialog.CustomDialog;

/**
 * Tells the user that this copy was altered; its only button closes the activity.
 */
final class Notifier implements DialogInterface.OnClickListener {
	private final Activity activity;

	Notifier(Activity activity) {
		this.activity = activity;
	}

	static void show(Activity activity) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage("此程序已被修改，无法继续使用，请安装正版。\n");
		// Back cannot close it, so the exit button is the only way out.
		dialog.setCancelable(false);
		dialog.setPositiveButton("退出", new Notifier(activity));
		dialog.createContent(17, -1);
		dialog.show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Base64Encoder.closeActivity(activity);
	}
}
