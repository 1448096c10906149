/*
 * Started on a fresh thread by MenuActionListener, it does nothing there but post a
 * SaveAndOpenTask to the activity's UI thread, so saving, decoding and toasts all happen on that
 * thread.
 */
package app.filebrowser;

import java.io.File;

/**
 * 保存文件
 */
final class SaveRunnable implements Runnable {
    final MenuActionListener owner;
    private final File file;
    private final String folder;
    private final String fileName;

    SaveRunnable(MenuActionListener owner, final File file, final String folder, final String fileName) {
        this.owner = owner;
        this.file = file;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        owner.activity.runOnUiThread(new SaveAndOpenTask(this, file, folder, fileName));
    }
}
