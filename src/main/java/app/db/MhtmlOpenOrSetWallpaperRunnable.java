/*
 * Runnable that a MhtmlParseThread builds with a context and a saved file path; on run it hands
 * the path's folder and file name to ImageUtils.openOrSetWallpaper.
 */
package app.db;

import android.content.Context;

import java.io.File;

/**
 * Splits the saved path for openOrSetWallpaper. Posted to the UI thread because that method shows
 * toasts.
 */
final class MhtmlOpenOrSetWallpaperRunnable implements Runnable {
	final MhtmlParseThread owner;
	private final Context context;
	private final String filePath;

	MhtmlOpenOrSetWallpaperRunnable(MhtmlParseThread owner, Context context, String filePath) {
		this.owner = owner;
		this.context = context;
		this.filePath = filePath;
	}

	public final void run() {
		// Folder and name come from the same path, so together they rebuild it; a bare name with
		// no folder part gives a null folder.
		ImageUtils.openOrSetWallpaper(context, new File(filePath).getParent(), new File(filePath).getName());
	}
}
