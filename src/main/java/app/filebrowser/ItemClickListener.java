/*
 * Handles a tap on a list row. In select mode it toggles the row's checkbox and keeps the
 * adapter's per-position check map, its selected-key list and the activity's selectedCount in
 * step; otherwise it opens the row's file.
 */
package app.filebrowser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.android.huqixing.donggui.R;

import java.util.HashMap;

/**
 * 列表项点击监听器
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final download_finish activity;

    ItemClickListener(final download_finish activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
                                  final int position, final long id) {

        HashMap<String, Object> item = (HashMap<String, Object>) activity.adapter.getItem(position);
        // String concatenation turns a missing map value into the text null rather than throwing.
        String name = "" + item.get("ItemName");
        String folder = "" + item.get("ItemLu");
        if (activity.adapter.isSelectMode()) {
            final CheckBox cb = (CheckBox) view.findViewById(R.id.dbcheckbox);
            boolean isCheck = cb.isChecked();
            if (isCheck) {
                cb.setChecked(false);
                activity.adapter.getCheckedStates().put(position, false);
                // Keys join the name, the two characters \? and the folder, so the same name in
                // two folders gives two keys; for example a.jpg in /sdcard/x becomes
                // a.jpg\?/sdcard/x.
                activity.adapter.getSelectedKeys().remove(name + "\\?"
                        + folder);
                activity.selectedCount--;
            } else {
                cb.setChecked(true);
                activity.adapter.getCheckedStates().put(position, true);
                // The contains check stops the same key from being added twice.
                if (!activity.adapter.getSelectedKeys().contains(name + "\\?" + folder)) {
                    activity.adapter.getSelectedKeys().add(name + "\\?" + folder);
                }
                activity.selectedCount++;
            }
        } else {
            download_finish.openFile(activity, "" + item.get("ItemName"), "" + item.get("ItemLu"));
        }
    }
}
