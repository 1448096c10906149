package app.filebrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Background loader that reads icons from APK files into iconCache, keyed by path, then asks for a
 * redraw.
 */
final class ApkIconLoader implements Runnable
{
	final DownloadAdapter adapter;
	
	ApkIconLoader(DownloadAdapter da)
	{
		adapter = da;
	}
	
	@Override
	public final void run() {
		adapter.iconCache.clear();
		for (Object obj : adapter.apkPaths) {
			if (adapter.stopped) break;
			String str = (String) obj;
			File localFile = new File(str);
			if ((localFile.exists()) && (!localFile.isDirectory())) {
				PackageInfo localPackageInfo = adapter.packageManager.getPackageArchiveInfo(str, PackageManager.GET_ACTIVITIES);
				if (localPackageInfo != null) {
					ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
					// Setting both source paths lets loadIcon read the icon from the archive file
					// itself.
					localApplicationInfo.sourceDir = str;
					localApplicationInfo.publicSourceDir = str;
					// An OutOfMemoryError leaves that file without a cached icon, so its type icon
					// stays.
					try {
						adapter.iconCache.put(str, localApplicationInfo.loadIcon(adapter.packageManager));
					} catch (OutOfMemoryError localOutOfMemoryError) { }
				}
			}
		}
		adapter.apkPaths.clear();
		// No redraw is requested after release.
		if(!adapter.stopped) {
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
