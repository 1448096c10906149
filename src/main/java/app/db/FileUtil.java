/*
 * Static helpers for a file-handling app. They build 50x50 thumbnails, format file sizes, map file
 * extensions to MIME types and delete files or directory trees. initSignatureKey derives
 * signatureKey from the app's own signing certificate, and exitIfTampered then compares three of
 * its characters with ImageUtils.keyParts, finishing the Activity when none match. It must run
 * after initSignatureKey has set a key of at least ten characters.
 */
package app.db;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.android.huqixing.donggui.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class FileUtil {

	/**
	 * Set only by initSignatureKey to the first ten characters of the decrypted certificate text.
	 */
	public static String signatureKey = "";
	public static boolean setAsWallpaper;
	public static boolean sendAsStill;
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	public static final String expectedChars[] = { "6", "m", "j", "N", "e" };

	/**
	 * 获取图片缩略图
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap getThumbnail(String filePath) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are decoded.
			bitmap = BitmapFactory.decodeFile(filePath, options);// 此时返回bm为空
			options.inJustDecodeBounds = false;
			// 计算缩放比

			int wRatio = options.outWidth / 50;
			int hRatio = options.outHeight / 50;

			int ratio = wRatio;
			// This picks the smaller of the two ratios; for 800x600 the ratios are 16 and 12, so
			// the sample size is 12.
			if (ratio >= hRatio) {
				ratio = hRatio;
			}
			// For images under 50 pixels on a side the ratio is 0, so it falls back to 1.
			options.inSampleSize = ratio > 0 ? ratio : 1;
			bitmap = BitmapFactory.decodeFile(filePath, options);

			// Center-crops the sampled image to 50x50 and recycles the intermediate bitmap; on any
			// exception the last assigned bitmap, possibly null, is returned.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 50, 50,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} catch (Exception exception) {

		}
		return bitmap;
	}

	/**
	 * 格式化单位
	 * 
	 * @return
	 */
	public static String formatFileSize(File file) {
		// Directories and missing paths return an empty string.
		String fileSizeString = "";

		if (file.isFile()) { // 如果当前是文件
			long len = file.length();
			if (len >= 1024 * 1024 * 1024) {// GB
				int indexpoint = String.valueOf((float) len
						/ (1024 * 1024 * 1024)).indexOf(".");
				// Appending "000" makes two digits follow the point before the substring cuts
				// there; the result truncates and does not round. For example, 1536 bytes gives
				// 1.5, then "1.5000", then "1.50KB".
				fileSizeString = String.valueOf(String.valueOf(((float) len)
						/ (1024 * 1024 * 1024)) + "000").substring(0,
						indexpoint + 3) + "GB";
			} else if (len >= 1024 * 1024) {// MB
				int indexpoint = String.valueOf((float) len / (1024 * 1024))
						.indexOf(".");
				fileSizeString = String.valueOf(String.valueOf(((float) len)
						/ (1024 * 1024)) + "000").substring(0, indexpoint + 3)
						+ "MB";
			} else if (len >= 1024) {
				int indexpoint = String.valueOf((float) len / (1024)).indexOf(
						".");
				fileSizeString = String.valueOf(String.valueOf(((float) len)
						/ (1024)) + "000").substring(0, indexpoint + 3) + "KB";
			} else if (len < 1024) {
				// Sizes under 1024 bytes are shown as a whole number of bytes.
				fileSizeString = String.valueOf(len) + "B";
			}
		}
		return fileSizeString;
	}

	public static void exitIfTampered(final Activity activity) {

		// Reads the characters at indices 6, 8 and 9.
		final String exitCode = signatureKey.substring(6, 7);
		final String exitCode1 = signatureKey.substring(8, 9);
		final String exitCode2 = signatureKey.substring(9, 10);
		// One match among the three is enough to leave the Activity open.
		if (!(exitCode.equals(ImageUtils.keyParts[1])
				|| exitCode1.equals(ImageUtils.keyParts[3]) || exitCode2
					.equals(ImageUtils.keyParts[4]))) {
			activity.finish();
		}
	}

	public static void initSignatureKey(Context context) {

		try {
			// Takes the first signature of this app's own package.
			final byte[] sig = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0]
					.toByteArray();

			try {
				// The certificate type name comes from a string resource.
				final CertificateFactory certFactory = CertificateFactory
						.getInstance(context.getString(R.string.x5));
				final X509Certificate x509cert = (X509Certificate) certFactory
						.generateCertificate(new ByteArrayInputStream(sig));

				final byte[] key = x509cert.getEncoded();

				// The DER-encoded certificate is turned into a String with the platform default
				// charset before decryption.
				final String dataStr = new String(key);

				final String key1 = CipherUtil.decrypt(dataStr,
						"YOUR_KEY");

				signatureKey = key1.substring(0, 10);
			} catch (final CertificateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getMimeType(String name) {

		String type = "";
		String t = name.toLowerCase();

		if (t.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		else if (t.endsWith(".m4a")||(t.endsWith(".mp3"))||(t.endsWith(".mid"))||(t.endsWith(".xmf"))||(t.endsWith(".ogg"))||(t.endsWith(".wav"))){
			return "audio/*";
		}else if(t.endsWith(".3gp")||t.endsWith(".mp4")||t.endsWith(".mov")||t.endsWith(".mpv")||t.endsWith(".rmvb")||t.endsWith(".avi")||t.endsWith(".flv")||t.endsWith(".mkv")){
		    return "video/*";
		}else if(t.endsWith(".zip")){
			
			return "application/zip";
		}
		else if(t.endsWith(".html")||t.endsWith(".htm")){
			return "text/html";
		}
		else if(t.endsWith(".pptx")||t.endsWith(".ppt")){
			return "application/vnd.ms-powerpoint";
		}
		else if(t.endsWith(".docx")||t.endsWith(".doc")){
			return "application/vnd.ms-word";
		}
		else if(t.endsWith(".xlsx")||t.endsWith(".xls")){
			return "application/vnd.ms-excel";
		}else if(t.endsWith(".jpg")||t.endsWith(".gif")||t.endsWith(".png")||t.endsWith(".jpeg")||t.endsWith(".bmp")){
			return "image/*";
		}
		else type = "*/*";
	
		return type;
	}

	public static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		} else if (fileOrDirectory.isDirectory()) {
			// Children are deleted depth-first because a directory can only be deleted once it is
			// empty; a null listing still tries to delete the directory.
			File[] files = fileOrDirectory.listFiles();
			if (files == null || files.length == 0) {
				fileOrDirectory.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				fileOrDirectory.delete();
			}
		}
	}
}
