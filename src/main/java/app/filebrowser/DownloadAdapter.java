/*
 * List adapter over the down table of finished downloads. reload reads each record's name, folder
 * and size, and queues image and APK paths for two loader threads that fill the thumbnail and icon
 * caches and then post message 0 to redraw. getView shows a type icon per row, replaced by a
 * cached icon or thumbnail when one exists, plus a checkbox in select mode. Selection is kept in
 * two structures side by side: checkedStates maps position to a Boolean, and selectedItems holds
 * the name-and-folder keys that the delete code reads.
 */
package app.filebrowser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DownloadDbHelper;
import app.db.FileUtil;
import app.db.ImageUtils;

import com.android.huqixing.donggui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadAdapter extends BaseAdapter
{
	/**
	 * Counts the rows added by the last reload; getCount returns it and every selection loop runs
	 * up to it.
	 */
	private int itemCount;
	private ArrayList<HashMap<String, String>> items;
	private LayoutInflater inflater;
	private Context context;
	private String sortKey;
	/**
	 * Set by release; once true, the loaders stop filling caches and getView leaves recycled rows
	 * unfilled.
	 */
	boolean stopped;
	private List selectedItems;
	/**
	 * Maps each position to a Boolean checked flag, filled for every row by setSelectMode(true);
	 * invertSelection and getView in select mode unbox these entries, so they need it to run
	 * first.
	 */
	private HashMap checkedStates;
	/**
	 * Paths queued for the loader threads; each loader copies and empties its list under the
	 * adapter's lock.
	 */
	List apkPaths;
	List imagePaths;
	// Filled by the loader threads while getView reads them on the UI thread.
	Map<String, Drawable> iconCache;
	Map<String, Bitmap> bitmapCache;
	int density;
	private boolean selectMode;

	Handler handler;
	TextView emptyView;
	PackageManager packageManager;
	
	
    public DownloadAdapter(Context context, TextView emptyView)
	{
		this.itemCount = 0;
		this.items = new ArrayList<HashMap<String, String>>();

		this.sortKey = "bt";

		this.stopped = false;
		this.selectedItems = null;
		this.apkPaths = null;
		this.imagePaths = null;
		this.iconCache = new ConcurrentHashMap<String, Drawable>();
		this.bitmapCache = new ConcurrentHashMap<String, Bitmap>();
		// Created on the constructing thread, so loader messages are handled on that thread's
		// looper.
		this.handler = new AdapterHandler(this);
		this.selectMode = false;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		if ((this.sortKey.equals("sy")) || this.sortKey.equals("qy"))
			this.sortKey = "sy";
	    this.selectedItems = new ArrayList();
		this.apkPaths = new ArrayList();
	    this.imagePaths = new ArrayList();
	    this.checkedStates = new HashMap();
		this.density = this.context.getResources().getDisplayMetrics().densityDpi;
		this.emptyView = emptyView;
		packageManager = context.getPackageManager();
		reload();
	}

	/**
	 * Synchronized like the loaders' copy step, so a loader never copies a half-filled path list.
	 */
	private synchronized void reload()
	{
		try
		{
			this.itemCount = 0;
			this.items.clear();
			this.apkPaths.clear();
			this.imagePaths.clear();
			DownloadDbHelper dbHelper = new DownloadDbHelper(this.context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "SELECT filename,filelu FROM down ORDER BY time DESC";
			// Newest first by the time column, so position 0 is the latest finished download.
			Cursor cursor = db.rawQuery(sql, null);
			while (true)
			{
				if (!cursor.moveToNext())
				{
					cursor.close();
					break;
				}
				++this.itemCount;
				HashMap<String, String> item = new HashMap<String, String>(2);
				String fileName = cursor.getString(0);
				String filePath = cursor.getString(1);
				item.put("ItemName", fileName);
				item.put("ItemLu", filePath);
				// A missing file still gets a row, shown with size "0B".
				File file = new File(filePath, fileName);
				if (file.exists())
					item.put("ItemSize", FileUtil.formatFileSize(file));
				else
					item.put("ItemSize", "0B");
				// Below SDK 8 no image or APK paths are gathered, so no thumbnails or icons get loaded.
				if (FileUtil.sdkVersion < Build.VERSION_CODES.FROYO)
					this.items.add(item);
				else
				{
					String lowerName = fileName.toLowerCase();
					if (lowerName.endsWith(".png")
							|| lowerName.endsWith(".jpg")
							|| lowerName.endsWith(".jpeg")
							|| lowerName.endsWith(".gif"))
					{
						// Joined with a slash in the same way as in getView and getFilePaths, so
						// cache lookups by this string match.
						this.imagePaths.add(filePath + "/" + fileName);
					}
					if (lowerName.endsWith(".apk"))
						this.apkPaths.add(filePath + "/" + fileName);
					this.items.add(item);
				}
			}
			if (db != null)
				db.close();
			dbHelper.close();
		} catch (SQLException e) {
		}
		// A fresh loader starts on every reload that finds matching files, and each clears its
		// cache before refilling it.
		if (this.apkPaths.size() > 0)
			new Thread(new ApkIconLoader(this)).start();
		if (this.imagePaths.size() > 0)
			new Thread(new ImageThumbLoader(this)).start();
		if (this.itemCount == 0)
			this.emptyView.setVisibility(View.VISIBLE);
		else
			this.emptyView.setVisibility(View.GONE);
	}

	
	// Selection keys have the form name + "\?" + directory
	private void buildSelectedKeys()
	{
		// Appends a key for every row without clearing first; callers clear selectedItems
		// beforehand, so each row appears once.
		for (int i = 0; i < this.itemCount; ++i)
		{
			HashMap<String, String> item = items.get(i);
			String name = "" + item.get("ItemName");
			// "\\?" in source is a backslash followed by a question mark, which DeleteTask relies
			// on when it splits the key.
			String key = name + "\\?" + item.get("ItemLu");
			selectedItems.add(key);
		}
	}

	/**
	 * Rereads the database, restarts the loaders and redraws; DeleteDoneRunnable calls this after
	 * deleting.
	 */
	public final void refresh()
	{
		reload();
		notifyDataSetChanged();
	}


	public final synchronized void deleteItem(String filename, String filepath)
	{
		try
		{
			DownloadDbHelper dbHelper = new DownloadDbHelper(this.context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String sql = "DELETE FROM down WHERE filename=? AND filelu=?;";
			db.execSQL(sql, new Object[] { filename, filepath });
			db.close();
			dbHelper.close();
		} catch (SQLException e) {
		}
		reload();
		notifyDataSetChanged();
	}

	/**
	 * Leaving select mode empties both selection structures; entering it marks every current row
	 * unchecked but leaves selectedItems as it is.
	 */
	public final void setSelectMode(boolean selectMode)
	{
		if (!selectMode)
		{
			this.selectedItems.clear();
			this.checkedStates.clear();
		} else {
			for (int i = 0; i < this.itemCount; ++i)
				this.checkedStates.put(i, false);
		}
		this.selectMode = selectMode;
	}

	public final synchronized void clearAll()
	{
		// Deletes the database file outright rather than its rows; the reload that follows opens
		// it again through DownloadDbHelper.
		this.context.deleteDatabase("download_ok.db");
		reload();
		notifyDataSetChanged();
	}

	public final List getFilePaths()
	{
		int count = this.items.size();
		List paths = new ArrayList(count);
		for (int i = 0; i < count; ++i)
		{
			HashMap<String, String> item = this.items.get(i);
			paths.add(item.get("ItemLu") + "/" + item.get("ItemName"));
		}
		return paths;
	}

	/**
	 * Returns the live list, not a copy, so callers share every later change to the selection.
	 */
	public final List getSelectedKeys()
	{
		return this.selectedItems;
	}

	/**
	 * Starts from every key, flips each checkedStates entry and drops the keys of rows that are
	 * now unchecked. With row A checked and row B unchecked, A becomes unchecked and is removed,
	 * leaving only B's key.
	 */
	public final void invertSelection()
	{
		selectedItems.clear();
		buildSelectedKeys();
		for (int i = 0; i < itemCount; ++i) {
			Boolean checked = !(Boolean) checkedStates.get(i);
			checkedStates.put(i, checked);
			if (!checked) {
				HashMap<String, String> item = items.get(i);
				String name = "" + item.get("ItemName");
				String key = name + "\\?" + item.get("ItemLu");
				try {
					selectedItems.remove(key);
				} catch (Exception e) {
				}
			}
		}
		notifyDataSetChanged();
	}

	public final void selectAll()
	{
		selectedItems.clear();
		for (int i = 0; i < itemCount; ++i)
			checkedStates.put(i, true);
		buildSelectedKeys();
		notifyDataSetChanged();
	}

	public final boolean isSelectMode()
	{
		return this.selectMode;
	}

	@Override
	public final int getCount()
	{
		return this.itemCount;
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent)
	{

		ItemViewHolder itemViewHolder;
		// Inflates a row only when no recycled view is passed in, and stores its child views in an
		// ItemViewHolder tag.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_downloadok, null);
			itemViewHolder = new ItemViewHolder(this);
			itemViewHolder.icon = ((ImageView) convertView.findViewById(R.id.image));
			itemViewHolder.nameText = ((TextView) convertView.findViewById(R.id.ttv1));
			itemViewHolder.sizeText = ((TextView) convertView.findViewById(R.id.ttv2));
			itemViewHolder.checkBox = ((CheckBox) convertView.findViewById(R.id.dbcheckbox));
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		// After release, a recycled view is returned without its fields being reset.
		if(!stopped) {
			final HashMap<String, String> item = this.items.get(position);
			final String name = "" + item.get("ItemName");
			final String size = "" + item.get("ItemSize");
			final String path = item.get("ItemLu") + "/" + name;
			File file = new File(path);

			if (this.selectMode) {
				final Boolean isCheck = (Boolean) this.checkedStates.get(position);
				itemViewHolder.checkBox.setChecked(isCheck);
				itemViewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.checkBox.setVisibility(View.GONE);
				itemViewHolder.checkBox.setChecked(false);
			}
			itemViewHolder.nameText.setText(name);
			itemViewHolder.sizeText.setText(size);
			if ((this.sortKey.equals("sy")) || this.sortKey.equals("qy")) {
				itemViewHolder.nameText.setTextColor(-3092272);
				itemViewHolder.sizeText.setTextColor(-4276546);
			}
			// The type icon is set first on every bind, so a recycled row shows another file's
			// icon or thumbnail only if a cache entry for this path replaces it.
			itemViewHolder.icon.setImageResource(ImageUtils
					.getFileIconRes(name));
			if ((!this.iconCache.isEmpty()) && (!this.stopped) && (!file.isDirectory())) {
				String lowerName = name.toLowerCase();
				if (lowerName.endsWith(".apk")) {
					Drawable icon = this.iconCache.get(path);
					if (icon != null) {
						// Densities other than low and medium get more padding.
						if ((this.density != DisplayMetrics.DENSITY_LOW) && (this.density != DisplayMetrics.DENSITY_MEDIUM)) {
							itemViewHolder.icon.setPadding(10, 10, 10, 10);
						} else {
							itemViewHolder.icon.setPadding(4, 4, 4, 4);
						}
						itemViewHolder.icon
								.setImageDrawable(icon);


					}
				} else {
					itemViewHolder.icon.setPadding(0, 0, 0, 0);
				}
			}
			if ((!this.bitmapCache.isEmpty()) && (!this.stopped) && (!file.isDirectory())) {
				String lowerName = name.toLowerCase();
				if ((lowerName.endsWith(".png")) || (lowerName.endsWith(".jpg")) || (lowerName.endsWith(".jpeg")) || (lowerName.endsWith(".gif")) ) {

					// Null means the loader has not reached this file yet or got no thumbnail, so
					// the type icon stays.
					Bitmap thumbnail = this.bitmapCache.get(path);
					if (thumbnail != null) {
						itemViewHolder.icon
								.setImageBitmap(thumbnail);
					}
				}
			}

		}
		return convertView;
	}

	public final HashMap getCheckedStates()
	{
		return checkedStates;
	}


	/**
	 * Empties both caches and sets stopped; the loaders then leave their loops and skip the redraw
	 * message.
	 */
	public final void release()
	{
		iconCache.clear();
		bitmapCache.clear();
		stopped = true;
	}
}
