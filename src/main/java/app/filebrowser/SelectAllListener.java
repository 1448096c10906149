/*
 * Marks every row checked and selects every record key through the adapter, then redraws.
 */
package app.filebrowser;

import android.view.View;

final class SelectAllListener implements View.OnClickListener
{
	final download_finish activity;
	
	SelectAllListener(download_finish df)
	{
		activity = df;
	}
	
	@Override
	public final void onClick(View v) {
		activity.adapter.selectAll();
	}

}
