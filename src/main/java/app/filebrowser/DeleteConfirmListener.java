/*
 * Confirms deleting one list item from MenuActionListener's dialog, reading the activity's
 * deleteMode only at click time so the latest checkbox state counts. With mode 1 it drops only the
 * adapter entry; otherwise it also deletes the file on disk and its media store row.
 */
package app.filebrowser;

import android.content.ContentResolver;
import android.content.DialogInterface;

import java.io.File;

/* package */final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final MenuActionListener owner;

    DeleteConfirmListener(MenuActionListener owner, final String name, final String folder, final File f) {
        this.owner = owner;
        this.name = name;
        this.folder = folder;
        this.f = f;
    }

    private final String name;
    private final String folder;
    private final File f;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        //dismiss
        dialog.dismiss();
        if (owner.activity.deleteMode == 1) {
            owner.activity.adapter.deleteItem(name, folder);
        } else {
            f.delete();
            owner.activity.adapter.deleteItem(name, folder);

            ContentResolver resolver = owner.activity.getContentResolver();
            // The text of File.toString must equal the media store's DATA column exactly for the
            // row to be removed.
            download_finish.deleteMediaRecord("" + f, resolver);
        }
    }
}
