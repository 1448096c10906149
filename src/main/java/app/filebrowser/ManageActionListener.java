/*
 * Action-item listener for download_finish: on id 1 it turns on the adapter's select mode and
 * swaps the top bar for the bottom bar.
 */
package app.filebrowser;

import android.view.View;

import app.popup.OnActionItemClickListener;

/**
 * The manage menu's only item (id 1) enters select mode; CancelSelectListener is its reverse.
 */
final class ManageActionListener implements OnActionItemClickListener
{
	final download_finish activity;

	ManageActionListener(download_finish activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(int id)
	{
		// Any other id does nothing.
		if (id == 1) {
			activity.adapter.setSelectMode(true);
			activity.topBar.setVisibility(View.GONE);
			activity.bottomBar.setVisibility(View.VISIBLE);
			// Redraws the list so its rows reflect select mode.
			activity.adapter.notifyDataSetChanged();
		}
	}
}
