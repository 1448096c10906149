/*
 * Applies the rename typed into the dialog. The new name is trimmed, stripped of characters not
 * allowed in file names, and joined to the target's parent directory; an unchanged name, an empty
 * name or an existing target stops early. After a successful rename of a file, the matching row in
 * the down table is updated, and the file is renamed back if that update throws.
 */
package app.filebrowser;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import app.db.DownloadDbHelper;

import java.io.File;

/**
 * 重命名响应监听器
 */
final class RenameClickListener implements DialogInterface.OnClickListener {
	private final EditText input;
	private final Activity activity;
	private final File target;
	private final Handler handler;

	RenameClickListener(final File target, final EditText input, final Activity activity,
						final Handler handler) {
		this.target = target;
		this.input = input;
		this.activity = activity;
		this.handler = handler;
	}


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		String txt = target.getParentFile().getPath();
		String ntxt = this.input.getText().toString().trim();
		final String[] illegalString = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};
		for (String str : illegalString) {
			// For example, the input "  my:pic?.jpg " is trimmed and then becomes "mypic.jpg".
			ntxt = ntxt.replace(str, "");
		}
		// Compared ignoring case, so a change only in letter case closes the dialog without
		// renaming.
		if (ntxt.equalsIgnoreCase(target.getName())) {
			dialog.dismiss();
		} else if (ntxt.length() == 0) {
			Toast.makeText(activity, R.string.file_namecannotempty, Toast.LENGTH_SHORT).show();
		} else {
			// The separator is added only when missing: parent /sdcard/pics and name ab.jpg give
			// /sdcard/pics/ab.jpg.
			ntxt = txt + (txt.endsWith(File.separator) ? "" : File.separator) + ntxt;
			File nf = new File(ntxt);

			if (nf.exists()) {
				Toast.makeText(activity, R.string.file_exists, Toast.LENGTH_SHORT).show();
			} else {
				if (target.renameTo(nf)) {
					dialog.dismiss();
					// Message 0 goes to the handler as soon as the file itself is renamed, before
					// the database row changes.
					handler.sendEmptyMessage(0);
					// Only a renamed file, not a directory, has its database row updated.
					if (!nf.isDirectory()) {
						String str = nf.toString();
						// 去掉文件名，得到所在目录
						String oldFileLu = str.substring(0, str.lastIndexOf("/"));
						DownloadDbHelper dbHelper = new DownloadDbHelper(activity.getApplicationContext());
						SQLiteDatabase db = null;
						try {
							db = dbHelper.getWritableDatabase();
							// The row is found by old name plus directory. On a database failure
							// the file gets its old name back, so it still matches the record.
							db.execSQL(
									"UPDATE down SET filename=? WHERE filename=? AND filelu=?;",
									new Object[]{
											nf.getName(),
											target.getName(),
											oldFileLu});
						} catch (SQLException e) {
							nf.renameTo(target);
							Toast.makeText(activity, R.string.file_rename_fail, Toast.LENGTH_SHORT).show();
						} finally {
							if (db != null) {
								db.close();
							}
							dbHelper.close();
						}
					}
				} else {
					dialog.dismiss();
					Toast.makeText(activity, R.string.file_rename_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
