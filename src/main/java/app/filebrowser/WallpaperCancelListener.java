/*
 * Cancel button of the set-as-wallpaper dialog: it only dismisses the dialog and leaves the
 * wallpaper unchanged.
 */
package app.filebrowser;

import android.content.DialogInterface;

/* package */final class WallpaperCancelListener implements DialogInterface.OnClickListener {
    final MenuActionListener owner;

    WallpaperCancelListener(MenuActionListener menuActionListener) {
        owner = menuActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //dismiss
        dialog.dismiss();
    }
}
