/*
 * Inverts the current selection through the adapter, which flips each row's checked state and
 * redraws the list.
 */
package app.filebrowser;

import android.view.View;

final class DeselectAllListener implements View.OnClickListener
{
	final download_finish activity;
	
	DeselectAllListener(download_finish df)
	{
		activity = df;
	}
	
	@Override
	public final void onClick(View v) {
		activity.adapter.invertSelection();
	}

}
