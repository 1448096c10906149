package app.filebrowser;

import android.graphics.Bitmap;

import app.db.FileUtil;

import java.io.File;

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
		adapter.bitmapCache.clear();
		for (Object obj : adapter.imagePaths) {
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
		adapter.imagePaths.clear();
		if(!adapter.stopped){
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
