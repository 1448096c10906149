/*
 * Confirm button of the set-as-wallpaper dialog. After dismissing the dialog, it checks that
 * folder/name still exists and passes that path to download_finish.setWallpaper, or shows a toast
 * if the file is gone.
 */
package app.filebrowser;

import android.content.DialogInterface;

import java.io.File;

/* package */final class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    private final String folder;
    private final String name;
    final MenuActionListener owner;

    WallpaperConfirmListener(MenuActionListener owner, final String folder, final String name) {
        this.owner = owner;
        this.folder = folder;
        this.name = name;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //dismiss
        dialog.dismiss();
        File newFile = new File(folder + "/" + name);
        if (newFile.exists()) {
            download_finish.setWallpaper(owner.activity, folder + "/" + name);
        } else {
            owner.activity.showToast("\u56fe\u7247\u4e0d\u5b58\u5728");
        }
    }
}
