/*
 * Closes the activity when its view is clicked and changes no other state.
 */
package app.filebrowser;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final download_finish activity;
	
	FinishClickListener(download_finish de)
	{
		activity = de;
	}
	
	@Override
	public final void onClick(View paramView)
	{
			activity.finish();
						
	}
}
