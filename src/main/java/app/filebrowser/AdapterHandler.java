/*
 * Runs on the looper of the thread that built it and turns message 0 from the loader threads into
 * a list redraw.
 */
package app.filebrowser;

import android.os.Handler;
import android.os.Message;

final class AdapterHandler extends Handler
{
	final DownloadAdapter adapter;
	
	AdapterHandler(DownloadAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			return;
		case 0:
			adapter.notifyDataSetChanged();
		}
	}
}
