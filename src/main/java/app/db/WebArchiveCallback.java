/*
 * Receives the result of WebView.saveWebArchive and starts one parser thread for it. A null path
 * means saving failed and ends in clearCache. Below KitKat, the archive must exist before the XML
 * parser starts. From KitKat on, the MHTML parser checks the file itself.
 */
package app.db;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;

import java.io.File;

final class WebArchiveCallback implements ValueCallback {
	private final Context context;
	private final boolean addToGallery;
	private final String fileName;
	private final String filePath;

	WebArchiveCallback(Context context, String filePath, boolean addToGallery, String fileName) {
		this.context = context;
		this.filePath = filePath;
		this.addToGallery = addToGallery;
		this.fileName = fileName;
	}

	public final void onReceiveValue(Object obj) {
		String dataPath = (String) obj;
		if (dataPath == null) {
			ImageUtils.clearCache(context);
			return;
		}
		// The two version checks are complementary, so each callback starts exactly one thread.
		if (ImageUtils.sdkInt < Build.VERSION_CODES.KITKAT) {
			File file = new File(dataPath);
			if (!file.exists()) {
				ImageUtils.clearCache(context);
				return;
			}
			new WebArchiveParseThread(this, context, dataPath, file, filePath, addToGallery).start();
		}
		if (ImageUtils.sdkInt >= Build.VERSION_CODES.KITKAT) {
			new MhtmlParseThread(this, dataPath, context, fileName, filePath, addToGallery).start();
		}
		return;
	}
}
