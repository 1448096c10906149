/*
 * Worker-thread job that removes each chosen record from the down table and, when deleteMode is 0,
 * also the file and its media record, then hands over to DeleteDoneRunnable on the UI thread.
 */
package app.filebrowser;

import android.content.ContentResolver;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.DownloadDbHelper;
import app.dialog.CustomDialog;

import java.io.File;
import java.util.List;

final class DeleteTask implements Runnable
{
	final ConfirmDeleteListener parent;
	
	private final int count;
	private final List items;
	private final CustomDialog dialog;
	
	DeleteTask(ConfirmDeleteListener cdl,int count,List items,CustomDialog dialog)
	{
		this.parent=cdl;
		this.count=count;
		this.items=items;
		this.dialog=dialog;		
	}
	
	@Override
	public final void run() {
		DownloadDbHelper dbHelper = new DownloadDbHelper(parent.parent.activity);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int j=0;j<count;j++) {
			String key = (String)items.get(j);
			// Keys are name, backslash, question mark, folder; splitting "a.apk\?/sdcard/dl" on
			// the question mark gives "a.apk\" and "/sdcard/dl", and removing the backslash yields
			// "a.apk".
			String name = key.split("\\?")[0].replace("\\", "");
			String folder = key.split("\\?")[1];
			try {
				// A failed delete is ignored, and the loop still goes on to the file step.
				db.execSQL("DELETE FROM down WHERE filename=? AND filelu=?;", new Object[] { name, folder });
			} catch (SQLException e) {
			}
			if (parent.parent.activity.deleteMode == 0) {
				File file = new File(folder, name);
				if (file.exists()) {
					file.delete();
					ContentResolver resolver = parent.parent.activity.getContentResolver();
					download_finish.deleteMediaRecord(file.getPath(), resolver);
				}
			}
		}
		if (db != null) db.close(); 
		dbHelper.close();
		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		parent.parent.activity.runOnUiThread(new DeleteDoneRunnable(this, dialog));
	}
}
