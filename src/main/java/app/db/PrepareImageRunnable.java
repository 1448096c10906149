/*
 * Runs on the background thread that openOrSetWallpaper starts. It only posts
 * SaveAndOpenImageRunnable back to the UI thread, so decoding, JPEG encoding and opening the
 * viewer all happen on the UI thread.
 */
package app.db;

import android.app.Activity;
import android.content.Context;

import java.io.File;

final class PrepareImageRunnable implements Runnable {
	private final Activity activity;
	private final File file;
	private final String folderPath;
	private final String fileName;
	private final Context context;

	PrepareImageRunnable(Activity activity, File file, String folderPath, String fileName, Context context) {
		this.activity = activity;
		this.file = file;
		this.folderPath = folderPath;
		this.fileName = fileName;
		this.context = context;
	}

	public final void run() {
		activity.runOnUiThread(new SaveAndOpenImageRunnable(this, file, folderPath, fileName, context));
	}
}
