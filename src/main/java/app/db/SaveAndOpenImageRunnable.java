/*
 * Re-encodes the image at folderPath/fileName as JPEG into the cache file, then opens that copy in
 * a viewer through an ACTION_VIEW intent. A file that can't be created ends in the failure toast.
 * A viewer that can't be started ends in the h_sno toast.
 */
package app.db;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveAndOpenImageRunnable implements Runnable {
	final PrepareImageRunnable owner;
	private final File file;
	private final String folderPath;
	private final String fileName;
	private final Context context;

	SaveAndOpenImageRunnable(PrepareImageRunnable owner, File file, String folderPath, String fileName, Context context) {
		this.owner = owner;
		this.file = file;
		this.folderPath = folderPath;
		this.fileName = fileName;
		this.context = context;
	}

	public final void run() {
		FileOutputStream fout = null;
		// The parent of the cache file is created first, or opening the output stream would throw
		// FileNotFoundException.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		try {
			fout = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.s_no), Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap bmp = ImageUtils.decodeBitmap(folderPath + "/" + fileName);
		try {
			// Quality 100 is the top of the 0 to 100 JPEG scale, so the copy is as close to the
			// source as JPEG allows.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed even if the write threw, so the viewer below opens a closed
				// file.
				fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// The MIME type comes from the cache path, which always ends in .jpg.
			intent.setDataAndType(uri, FileUtil.getMimeType(file.getPath()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.getApplicationContext().startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.h_sno), Toast.LENGTH_SHORT).show();
		}
	}
}
