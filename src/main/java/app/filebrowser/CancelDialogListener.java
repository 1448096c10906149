/*
 * Negative-button handler of the delete dialog: it only closes the dialog and leaves the selection
 * and deleteMode unchanged.
 */
package app.filebrowser;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener parent;
	
	CancelDialogListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
