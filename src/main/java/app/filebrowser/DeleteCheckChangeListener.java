/*
 * Checkbox listener that stores the user's choice in download_finish.deleteMode, where the
 * delete-all dialog reads it later.
 */
package app.filebrowser;

import android.widget.CompoundButton;

/**
 * Maps the delete-all dialog's checkbox to deleteMode: ticked is 0 (delete files too), unticked 1.
 */
final class DeleteCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final download_finish activity;

	DeleteCheckChangeListener(download_finish activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Ticking gives 0 and unticking gives 1; no other value is written here.
		activity.deleteMode = isChecked ? 0 : 1;
	}
}
