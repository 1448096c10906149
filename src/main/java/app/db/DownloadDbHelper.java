/*
 * Opens the "download_ok.db" SQLite database at schema version 1 and creates its one table on
 * first use; upgrades change nothing.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "download_ok.db", null, 1);
	}

	// create the database table
	@Override
	public final void onCreate(SQLiteDatabase db) {

		// _id fills in by itself; filename, filelu and filesize are text, and time is a TIMESTAMP.
		db.execSQL("create table down(_id integer primary key autoincrement,filename text, filelu text, filesize text,time TIMESTAMP);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
