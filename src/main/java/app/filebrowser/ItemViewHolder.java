/*
 * Holds references to one list row's checkbox, icon, name and size views, and to the
 * DownloadAdapter that created it.
 */
package app.filebrowser;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
	CheckBox checkBox;
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	final DownloadAdapter adapter;

    public ItemViewHolder(DownloadAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
