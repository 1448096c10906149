package app.filebrowser;

import android.content.DialogInterface;

/**
 * Dismisses the delete dialog; the selection and deleteMode are left as they are.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener parent;
	
	CancelDialogListener(DeleteClickListener dle)
	{
		this.parent = dle;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.dismiss();
	}
}
