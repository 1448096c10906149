/*
 * Runs on the UI thread, posted there by SaveRunnable. It writes the image at folder/fileName into
 * the given output file as a JPEG, then asks the system to view that file with an ACTION_VIEW
 * intent. An output file that can't be opened, a source that won't decode and an intent no
 * activity accepts each end in a toast.
 */
package app.filebrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import app.db.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存并打开文件
 */
final class SaveAndOpenTask implements Runnable {
    final SaveRunnable owner;
    private final File file;
    private final String folder;
    private final String fileName;

    SaveAndOpenTask(SaveRunnable owner, final File file, final String folder, final String fileName) {
        this.owner = owner;
        this.file = file;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public final void run() {

        // mkdirs creates the cache directory and any missing parents before the stream is opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(
                    owner.owner.activity.getApplicationContext(),
                    owner.owner.activity.getApplicationContext()
                            .getString(R.string.s_no),
                    Toast.LENGTH_SHORT).show();
            // Returning here means the finally block below is never reached with a null stream.
            return;
        }

        try {
            // Always written as JPEG at quality 100 whatever the source format. A GIF is decoded
            // as a single still frame. A file that is gone decodes to null, and gets the same
            // toast as the wallpaper action.
            Bitmap bmp = download_finish.decodeBitmap(folder + "/" + fileName);
            if (bmp == null) {
                owner.owner.activity.showToast("\u56fe\u7247\u4e0d\u5b58\u5728");
                return;
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Also runs on the early return for a null bitmap, so the stream is closed on
                // every path after it was opened.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            // The MIME type comes from the output file's name, not from the source file's name.
            intent.setDataAndType(uri,
                    FileUtil.getMimeType("" + file));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any exception, such as no app handling the type, becomes a toast.
            owner.owner.activity.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(
                    owner.owner.activity.getApplicationContext(),
                    owner.owner.activity.getApplicationContext()
                            .getString(R.string.h_sno),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
