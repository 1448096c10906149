package app.db;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Extracts the image from an MHTML archive. The image part must carry a header ending in ": " +
 * fileName.
 */
final class MhtmlParseThread extends Thread {
	final WebArchiveCallback owner;
	private final String archivePath;
	private final Context context;
	private final String fileName;
	private final String targetPath;
	private final boolean addToGallery;

	MhtmlParseThread(WebArchiveCallback owner, String archivePath, Context context, String fileName, String targetPath, boolean addToGallery) {
		super();
		this.owner = owner;
		this.archivePath = archivePath;
		this.context = context;
		this.fileName = fileName;
		this.targetPath = targetPath;
		this.addToGallery = addToGallery;
	}

	public final void run() {
		File file = new File(archivePath);
		if (!file.exists()) {
			ImageUtils.clearCache(context);
			return;
		}
		// An empty archive counts as a failure.
		if (file.length() == 0L) {
			ImageUtils.clearCache(context);
			return;
		}
		String archiveContent = ImageUtils.readTextFile(file.getPath());
		// The archive is deleted once read. If the read failed, "" is returned, which fails the
		// checks below.
		file.delete();
		if (!archiveContent.contains(": image/")) {
			ImageUtils.clearCache(context);
			return;
		}
		if (!archiveContent.contains(": " + fileName)) {
			ImageUtils.clearCache(context);
			return;
		}
		// The Base64 data follows the part named after the file and ends at the next boundary
		try {
			// Example: "...: a.jpg\n\nQUJD\n------=b" split at ": a.jpg" gives index 1
			// "\n\nQUJD\n------=b", and the cut at "------" leaves "\n\nQUJD\n". A '#' elsewhere
			// in the archive, as in a CSS colour, does not matter. If nothing follows the marker,
			// the exception is caught below.
			String imagePart = archiveContent.split(Pattern.quote(": " + fileName))[1];
			imagePart = imagePart.replace("------", "#");
			String base64Image = imagePart.split("#")[0];
			if (ImageUtils.decodeBase64ToFile(base64Image, targetPath)) {
				Activity act = (Activity) context;
				act.runOnUiThread(new MhtmlSuccessToastRunnable(this, addToGallery, context, targetPath));
				if (addToGallery) {
					ImageUtils.addToGallery(context.getApplicationContext(), targetPath);
					ImageUtils.recordDownload(context.getApplicationContext(), new File(targetPath).getName(), new File(targetPath).getParent(), "");
				} else {
					act.runOnUiThread(new MhtmlOpenOrSetWallpaperRunnable(this, context, targetPath));
				}
			} else {
				ImageUtils.clearCache(context);
				return;
			}
		} catch (Exception e) {
			ImageUtils.clearCache(context);
		}
	}
}
