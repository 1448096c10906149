package app.filebrowser;

import android.graphics.Bitmap;

import app.db.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background loader that fills bitmapCache with thumbnails keyed by path, clears imagePaths, and
 * asks for a redraw unless stopped.
 */
final class ImageThumbLoader implements Runnable
{
	final DownloadAdapter adapter;
	
	ImageThumbLoader(DownloadAdapter da)
	{
		adapter = da;
	}
	
	@Override
	public final void run() {
		// reload refills the list on the UI thread, so this thread takes its own copy under the
		// adapter's lock.
		List paths;
		synchronized (adapter) {
			paths = new ArrayList(adapter.imagePaths);
			adapter.imagePaths.clear();
		}
		adapter.bitmapCache.clear();
		for (Object obj : paths) {
			if (adapter.stopped) break;
			String str = (String) obj;
			File localFile = new File(str);
			if ((localFile.exists()) && (!localFile.isDirectory())) {
				Bitmap localBitmap = FileUtil.getThumbnail("" + localFile);
				// Files with no thumbnail keep their type icon.
				if (localBitmap != null)
					adapter.bitmapCache.put(str, localBitmap);
			}
		}
		if(!adapter.stopped){
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
