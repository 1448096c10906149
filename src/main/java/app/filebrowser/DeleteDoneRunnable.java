/*
 * Runs on the UI thread after DeleteTask: it closes the progress dialog if it is still open,
 * leaves select mode, restores the top bar and reloads the list from the database.
 */
package app.filebrowser;

import android.view.View;

import app.dialog.CustomDialog;

final class DeleteDoneRunnable implements Runnable
{
	final DeleteTask task;
	private final CustomDialog dialog;

	DeleteDoneRunnable(DeleteTask task, CustomDialog dialog)
	{
		this.task = task;
		this.dialog = dialog;
	}
	
	@Override
	public final void run()
	{
		if (dialog.isShowing())
			dialog.dismiss();
		task.parent.parent.activity.adapter.setSelectMode(false);
		task.parent.parent.activity.bottomBar.setVisibility(View.GONE);
		task.parent.parent.activity.topBar.setVisibility(View.VISIBLE);
		task.parent.parent.activity.adapter.refresh();
	}
}
