/*
 * Runs on the UI thread after MhtmlParseThread decodes the image. The caller passes its
 * addToGallery flag as showToast and the written target path as fileName, so the long toast shows
 * success, a colon and that path.
 */
package app.db;

import android.content.Context;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

final class MhtmlSuccessToastRunnable implements Runnable {
	final MhtmlParseThread owner;
	private final boolean showToast;
	private final Context context;
	private final String fileName;

	MhtmlSuccessToastRunnable(MhtmlParseThread owner, boolean showToast, Context context, String fileName) {
		this.owner = owner;
		this.showToast = showToast;
		this.context = context;
		this.fileName = fileName;
	}

	public final void run() {
		if (showToast) {
			Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.s_ok) + ":" + fileName, Toast.LENGTH_LONG).show();
		}
	}
}
