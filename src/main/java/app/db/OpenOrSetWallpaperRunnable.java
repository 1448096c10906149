/*
 * Runnable that a WebArchiveParseThread builds with a context and a saved file path; run passes
 * the file's parent folder and name to ImageUtils.openOrSetWallpaper.
 */
package app.db;

import android.content.Context;

import java.io.File;

/**
 * Splits the saved path into folder and name for openOrSetWallpaper. Runs on the UI thread because
 * that method shows toasts.
 */
final class OpenOrSetWallpaperRunnable implements Runnable {
	final WebArchiveParseThread owner;
	private final Context context;
	private final String filePath;

	OpenOrSetWallpaperRunnable(WebArchiveParseThread owner, Context context, String filePath) {
		this.owner = owner;
		this.context = context;
		this.filePath = filePath;
	}

	public final void run() {
		// Folder and name come from the same path, so together they rebuild it; a bare name has a
		// null folder.
		ImageUtils.openOrSetWallpaper(context, new File(filePath).getParent(), new File(filePath).getName());
	}
}
