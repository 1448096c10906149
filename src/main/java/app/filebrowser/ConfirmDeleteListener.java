/*
 * Positive-button handler of the delete dialog: it closes the dialog, shows a progress dialog and
 * starts a DeleteTask thread for the chosen keys.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.CustomDialog;

import com.android.huqixing.donggui.R;

import java.util.List;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
	final DeleteClickListener parent;
	/**
	 * The selection size when the dialog was built; DeleteTask deletes exactly that many entries
	 * from items.
	 */
	private final int count;
	private final List items;
	
	ConfirmDeleteListener(DeleteClickListener dle, int count, List items)
	{
		this.parent = dle;
		this.count = count;
		this.items = items;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		int i = count;
		paramDialogInterface.dismiss();		
		View localView = LayoutInflater.from(parent.activity).inflate(R.layout.showdialog_bar, null);
		((TextView) localView.findViewById(R.id.bartv)).setText("正在删除中...");	
		CustomDialog localCustomDialog = new CustomDialog(parent.activity);	
		localCustomDialog.setTitleText("删除");
		localCustomDialog.setContentView(localView);
		localCustomDialog.createContent(18, -1);
		localCustomDialog.show();
		// The progress dialog is handed to the task so that DeleteDoneRunnable can close it on the
		// UI thread once the deletes finish.
		new Thread(new DeleteTask(this,i,items,localCustomDialog)).start();
				
		
	}
}
