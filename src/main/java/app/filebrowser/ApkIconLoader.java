/*
 * Background job that reads the icon of each queued APK file into the adapter's icon cache, then
 * asks the adapter's handler to redraw the list.
 */
package app.filebrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ApkIconLoader implements Runnable
{
	final DownloadAdapter adapter;
	
	ApkIconLoader(DownloadAdapter da)
	{
		adapter = da;
	}
	
	@Override
	public final void run() {
		// reload refills the list on the UI thread, so this thread takes its own copy under the
		// adapter's lock.
		List paths;
		synchronized (adapter) {
			paths = new ArrayList(adapter.apkPaths);
			adapter.apkPaths.clear();
		}
		// Cleared first, so icons of files that are no longer listed do not stay cached.
		adapter.iconCache.clear();
		for (Object obj : paths) {
			if (adapter.stopped) break;
			String str = (String) obj;
			File localFile = new File(str);
			if ((localFile.exists()) && (!localFile.isDirectory())) {
				PackageInfo localPackageInfo = adapter.packageManager.getPackageArchiveInfo(str, PackageManager.GET_ACTIVITIES);
				if (localPackageInfo != null) {
					ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
					// loadIcon reads resources from these paths, so both point at the archive
					// itself.
					localApplicationInfo.sourceDir = str;
					localApplicationInfo.publicSourceDir = str;
					try {
						// An out-of-memory error is swallowed, and that file keeps its default
						// type icon.
						adapter.iconCache.put(str, localApplicationInfo.loadIcon(adapter.packageManager));
					} catch (OutOfMemoryError localOutOfMemoryError) { }
				}
			}
		}
		// Once release has set stopped, no redraw is posted.
		if(!adapter.stopped) {
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
