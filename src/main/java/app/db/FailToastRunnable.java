/*
 * Shows the short failure toast built from the s_no string. ImageUtils.clearCache posts it to the
 * UI thread with runOnUiThread.
 */
package app.db;

import android.content.Context;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

final class FailToastRunnable implements Runnable {
	private final Context context;

	FailToastRunnable(Context context) {
		this.context = context;
	}

	public final void run() {
		Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.s_no), Toast.LENGTH_SHORT).show();
	}
}
