/*
 * Opens the per-item action menu on a long press, except in select mode. Returning true in both
 * cases consumes the press, so the list does not also fire a click for it.
 */
package app.filebrowser;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 列表项长按监听器
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final download_finish activity;

	ItemLongClickListener(final download_finish activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView parent,
										 final View view, final int position, final long id) {

		if (!activity.adapter.isSelectMode()) {
			HashMap<String, Object> item = (HashMap<String, Object>) activity.adapter.getItem(position);
			download_finish.showItemMenu(activity, "" + item.get("ItemName"), "" + item.get("ItemLu"));
		}
		return true;
	}
}
