/*
 * Leaves select mode, which empties the selected keys and checked states, swaps the bottom bar for
 * the top bar and redraws the list.
 */
package app.filebrowser;

import android.view.View;

final class CancelSelectListener implements View.OnClickListener
{
	final download_finish activity;
	
	CancelSelectListener(download_finish df)
	{
		activity = df;
	}
	@Override
	public final void onClick(View paramView)
	{
		activity.adapter.setSelectMode(false);
		activity.bottomBar.setVisibility(View.GONE);
		activity.topBar.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}
}
