/*
 * Mirrors the delete dialog's checkbox in the activity's deleteMode: checked gives 0, which makes
 * DeleteTask also delete the files on disk, and unchecked gives 1.
 */
package app.filebrowser;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final DeleteClickListener parent;
	
	CheckedChangeListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked)
	{
		if (isChecked)
			parent.activity.deleteMode = 0;
		else
			parent.activity.deleteMode = 1;
	}
}
