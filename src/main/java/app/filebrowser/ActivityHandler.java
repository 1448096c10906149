/*
 * Handler bound to a download_finish activity; on message 0 it refreshes that activity's adapter.
 */
package app.filebrowser;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the list on message 0, which RenameClickListener sends after a rename.
 */
final class ActivityHandler extends Handler
{
	final download_finish activity;

	ActivityHandler(download_finish activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Any other what value is ignored.
		if (msg.what == 0)
			activity.adapter.refresh();
	}
}
