/*
 * Background thread started from a DeleteDialogListener: run walks the adapter's file paths,
 * removing each file and then its media record through the resolver, and afterwards posts a
 * UI-thread step that ends select mode and empties the list.
 */
package app.filebrowser;

import android.content.ContentResolver;
import android.view.View;

import app.dialog.CustomDialog;

import java.io.File;

/**
 * Delete-all with files: deletes every listed file and its media row, then on the UI thread closes
 * the progress dialog, leaves select mode and clears the list.
 */
final class DeleteThread extends Thread
{
	final DeleteDialogListener parent;
	private final ContentResolver resolver;
	private final CustomDialog dialog;

	DeleteThread(DeleteDialogListener parent, ContentResolver resolver, CustomDialog dialog)
	{
		this.parent = parent;
		this.resolver = resolver;
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		final download_finish activity = parent.activity;
		// Each entry is cast to String; the file goes first, then its media row.
		for (Object path : activity.adapter.getFilePaths()) {
			new File((String) path).delete();
			download_finish.deleteMediaRecord((String) path, resolver);
		}
		// Dialog and view changes go through runOnUiThread because views may only be touched on
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The dialog may already be closed, so it is dismissed only while it is showing.
				if (dialog.isShowing())
					dialog.dismiss();
				activity.adapter.setSelectMode(false);
				activity.bottomBar.setVisibility(View.GONE);
				activity.topBar.setVisibility(View.VISIBLE);
				activity.adapter.clearAll();
			}
		});
	}
}
