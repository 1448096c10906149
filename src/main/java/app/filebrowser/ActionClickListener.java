package app.filebrowser;

import android.view.View;

/**
 * Click handler that opens the action menu through download_finish.showManageMenu.
 */
final class ActionClickListener implements View.OnClickListener
{
	final download_finish activity;
	
	ActionClickListener(download_finish activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
	  download_finish.showManageMenu(activity);
	}

}
