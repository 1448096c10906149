/*
 * Static helpers for saving an image from a WebView page and acting on saved files. saveWebPage
 * writes a web archive into cacheDir and hands its path to WebArchiveCallback, whose parser
 * threads then call decodeBase64ToFile, addToGallery, recordDownload and clearCache. clearCache is
 * the common failure exit, and each failure ends in a toast. openOrSetWallpaper sets, opens or
 * converts a saved file, depending on the static flags in FileUtil. The public static path fields
 * are shared by all of these methods and read at the moment of each call.
 */
package app.db;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ImageUtils {
	public static String rootDir = "/sdcard/爱图工厂";
	/**
	 * Read at call time by clearCache, saveWebPage and openOrSetWallpaper, so reassigning it moves
	 * all three to the new location.
	 */
	public static String cacheDir = "/sdcard/爱图工厂/.cache";
	/**
	 * WebArchiveCallback reads this to choose the XML parser below KitKat and the MHTML parser
	 * from KitKat on.
	 */
	public static final int sdkInt = Build.VERSION.SDK_INT;
	public static final String[] keyParts = {"8","N","k","U","s"};
	
	public static String getTimestamp() {
		Calendar c = Calendar.getInstance();
		// The pattern gives eight date digits, a hyphen and six time digits on a 24-hour clock, in
		// the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
		return format.format(c.getTime());
	}
	
	/**
	 * Reads one char at a time with the platform default charset. Any IOException is swallowed and
	 * the text read so far is returned, so a missing file gives an empty result.
	 */
	public static String readTextFile(String filePath){
		StringBuffer sb = new StringBuffer();
		try {
			FileInputStream fis=new FileInputStream(filePath);
			InputStreamReader isr=new InputStreamReader(fis);
			BufferedReader br=new BufferedReader(isr);
			try {
				int ch;
				while((ch=br.read())>-1){
					sb.append((char)ch);
				}
			} finally {
				br.close();
			}
		} catch (IOException e) {
		}
		return sb.toString();
	}

	// Compares single characters of the key with the expected ones; the notifier runs only if none match.
	public static void checkDisplay(Activity activity) {
		// The key must have at least five characters, or substring throws
		// StringIndexOutOfBoundsException; the characters at indexes 1 and 3 are never looked at.
		String k0 = FileUtil.signatureKey.substring(0, 1);
		String k2 = FileUtil.signatureKey.substring(2, 3);
		String k4 = FileUtil.signatureKey.substring(4, 5);
		if (k0.equals(FileUtil.expectedChars[0]) || k2.equals(FileUtil.expectedChars[2]) || k4.equals(ImageUtils.keyParts[4])) {
			return;
		}
		Notifier.show(activity);
	}
	
	public static void clearCache(Context context) {
		// Only a file named .cache inside cacheDir is removed. The failure toast is posted whether
		// or not that file existed.
		File file = new File(cacheDir, ".cache");
		if (file.exists()) {
			file.delete();
		}
		((Activity) context).runOnUiThread(new FailToastRunnable(context));
		return;
	}
	
	/**
	 * The MediaStore row always gets the type image/jpeg, whatever the extension. Any exception
	 * from building or inserting the row is swallowed, so a failed insert leaves no trace.
	 */
	public static void addToGallery(Context context, String imagePath) {
		String filePath = imagePath.toLowerCase();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = context.getContentResolver();
		try {
			File file = new File(imagePath);
			String n = file.getName();
			ContentValues cv = new ContentValues();
			cv.put(MediaStore.Images.Media.DATA, filePath);
			cv.put(MediaStore.Images.Media.DISPLAY_NAME, n);
			cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			cr.insert(uri, cv);
		} catch (Exception e) {
		}
	}
	
	public static void saveWebPage(Context context, String targetPath, WebView webView, boolean saveToGallery, String fileName) {
		WebArchiveCallback callback = new WebArchiveCallback(context, targetPath, saveToGallery, fileName);
		// Every call uses the same archive path, cacheDir/.p, so a new save overwrites the
		// previous archive.
		File file = new File(cacheDir, ".p");
		if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
		// With autoname false, the given path is used as the file name. The callback later
		// receives the saved path, or null if saving failed.
		webView.saveWebArchive(file.getPath(), false, callback);
	}

	/**
	 * A missing file shows a toast and stops. Otherwise setAsWallpaper sets the wallpaper, not
	 * sendAsStill opens a viewer, and sendAsStill converts a cache JPEG in the background and opens
	 * that. With sendAsStill, the context must be an Activity.
	 */
	public static void openOrSetWallpaper(Context context, String dirPath, String filePath) {
		File file = new File(dirPath + "/" + filePath);
		if (!file.exists()) {
			Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.h_tno), Toast.LENGTH_SHORT).show();
			return;
		}
		if (FileUtil.setAsWallpaper) {
			String imagePath = dirPath + "/" + filePath;
			WallpaperManager wpm = WallpaperManager.getInstance(context.getApplicationContext());
			// The bitmap is decoded at full size, with no downsampling.
			Bitmap bitmap = decodeBitmap(imagePath);
			try {
				wpm.setBitmap(bitmap);
				Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.sw_ok), Toast.LENGTH_SHORT).show();
			} catch (IOException io) {
				Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.sw_no), Toast.LENGTH_SHORT).show();
				io.printStackTrace();
			}
			return;
		}
		if (!FileUtil.sendAsStill){
			try {
				Uri uri = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
				// application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(uri, FileUtil.getMimeType(dirPath+"/"+filePath));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.h_sno), Toast.LENGTH_SHORT).show();
			}
		}
		if (FileUtil.sendAsStill){
			Toast.makeText(context.getApplicationContext(), "准备图片中...", Toast.LENGTH_SHORT).show();	
			Activity activity = (Activity) context;
			// The converted copy keeps the full original name plus .jpg, so "a.png" becomes
			// cacheDir/a.png.jpg.
			File stillFile = new File(cacheDir, filePath + ".jpg");
			new Thread(new PrepareImageRunnable(activity, stillFile, dirPath, filePath, context)).start();
		}
	}
	
	/**
	 * Upsert keyed on (filename, filelu). An existing row only has its time refreshed, and
	 * filesize keeps its first value. Time is "%Y-%m-%d %H:%M:%S": a zero-padded date, a space and
	 * a 24-hour time. An SQLException is swallowed, and the database and helper are closed either
	 * way.
	 */
	public static void recordDownload(Context context, String fileName, String filePath, String fileSize) {
		DownloadDbHelper helper = new DownloadDbHelper(context);
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			String sql = "SELECT _id FROM down WHERE filename=? AND filelu=? limit 1";
			Cursor cur = db.rawQuery(sql, new String[]{fileName, filePath});
			int count = cur.getCount();
			// The cursor is closed before the write, and only its row count decides between UPDATE
			// and INSERT.
			cur.close();
			if (count > 0) {
				Time time = new Time();
				time.setToNow();
				db.execSQL("UPDATE down SET time=? WHERE filename=? AND filelu=?;", new Object[]{time.format("%Y-%m-%d %H:%M:%S"), fileName, filePath});
			} else {
				Time time = new Time();
				time.setToNow();
				db.execSQL("INSERT INTO down(filename, filelu, filesize, time) VALUES(?, ?, ?, ?);", new Object[]{fileName, filePath, fileSize, time.format("%Y-%m-%d %H:%M:%S")});
			}
		} catch (SQLException e) {
		} finally {
			if (db != null) {
				db.close();
			}
			// The helper is closed even when getWritableDatabase threw and db is still null.
			helper.close();
		}
	}
	
	/**
	 * Returns false for null input, invalid Base64 or a write failure, and true only after the file
	 * is written and closed.
	 */
	public static boolean decodeBase64ToFile(String code, String out) {
		byte buffer[];
		boolean written = false;
		if (code == null)
			return written;
		try {
			buffer = Base64.decode(code, Base64.DEFAULT);
			OutputStream outputstream = new FileOutputStream(out);
			try {
				outputstream.write(buffer);
				outputstream.flush();
			} finally {
				outputstream.close();
			}
			// This is reached only after close succeeds. If close throws, the catch returns false,
			// even though the bytes may already be written.
			written = true;
		} catch (Exception exception) {
			return false;
		}
		return written;
	}
	
	public static int getFileIconRes(String file) {
		int id = R.drawable.mfile;
		// The match ignores case, so "A.JPEG" gets the picture icon and "a.webp" falls back to the
		// generic file icon.
		String s = file.toLowerCase();
		if (s.endsWith(".jpg") || s.endsWith(".gif") || s.endsWith(".png") || s.endsWith(".jpeg") || s.endsWith(".bmp")) {
			id = R.drawable.format_picture;
		}
		return id;
	}
	
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight. No inSampleSize is set from them, so
		// the second pass decodes the full image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
