/*
 * Runs the action picked from an item's popup menu on the file at folder + "/" + name. Each action
 * id has its own if block with no else, and the ids are distinct, so only the matching block runs:
 * -1 saves a still JPEG copy and opens it, 1 opens the file, 3 renames it, 4 deletes it, 5 asks to
 * delete everything and 0 sets it as wallpaper. Dialog actions hand their follow-up to small
 * listener classes that keep this object as owner to reach the activity.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.huqixing.donggui.R;

import app.db.ImageUtils;
import app.dialog.CustomDialog;
import app.popup.OnActionItemClickListener;

import java.io.File;

/**
 * 列表项菜单监听器
 */
final class MenuActionListener implements OnActionItemClickListener {
    final download_finish activity;
    private final String name;
    private final String folder;

    MenuActionListener(final download_finish activity, final String name,
                       final String folder) {
        this.activity = activity;
        this.name = name;
        this.folder = folder;
    }

    // 行为选择
    @Override
    public final void onItemSelected(final int actionId) {

        // The copy always goes to the same cache file, img.gif.jpg, so each use overwrites the
        // last; SaveRunnable runs on a new thread and posts SaveAndOpenTask back to the UI thread.
        if (actionId == -1) {
            Toast.makeText(activity.getApplicationContext(),
                    "\u51c6\u5907\u56fe\u7247\u4e2d...", Toast.LENGTH_SHORT).show();
            final File file = new File(ImageUtils.cacheDir,
                    "img.gif.jpg");

            new Thread(new SaveRunnable(this, file, folder, name)).start();
        }

        if (actionId == 1) {
            download_finish.openFile(activity, name, folder);
        }

        if (actionId == 3) {
            // The path is rebuilt from folder and name because the list entry can outlive the
            // file; a missing file only gets a toast.
            File f = new File(folder + "/" + name);
            if (f.exists()) {
                Handler handler = activity.handler;
                // Reuses a layout that has username and password fields: the password field and
                // both labels are hidden, leaving one field prefilled with the current name.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.http_authentication_dialog, null);
                EditText input = (EditText) dialogView.findViewById(R.id.username_edit);
                ((EditText) dialogView.findViewById(R.id.password_edit)).setVisibility(View.GONE);
                TextView titleView = (TextView) dialogView.findViewById(R.id.tview);
                TextView userView = (TextView) dialogView.findViewById(R.id.uview);
                titleView.setTextColor(-986896);
                userView.setTextColor(-986896);
                titleView.setVisibility(View.GONE);
                userView.setVisibility(View.GONE);
                input.setText(f.getName());
                input.setTextColor(-13573236);
                CustomDialog alertDialog = new CustomDialog(activity);
                alertDialog.setTitleText("\u91cd\u65b0\u547d\u540d");
                alertDialog.setContentView(dialogView);
                // RenameClickListener gets the activity's handler so it can send it a message
                // after a successful rename.
                alertDialog.setPositiveButton(new RenameClickListener(f, input, activity, handler));
                alertDialog.setNegativeButton(new DismissListener());
                alertDialog.createContent(-1, -1);
                alertDialog.show();
                input.requestFocus();
            } else {
                activity.showToast("\u6587\u4ef6\u8def\u5f84\u4e0d\u5b58\u5728");
            }
        }
        if (actionId == 4) {
            // deleteMode is reset to 1 before each dialog, so unless the box is ticked the confirm
            // button removes only the list entry.
            activity.deleteMode = 1;
            File f = new File(folder + "/" + name);
            if (f.exists()) {
                LinearLayout listlayout = (LinearLayout) ((LayoutInflater) activity.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.diglogview_1, null);

                CheckBox chk = (CheckBox) listlayout
                        .findViewById(R.id.diglog_checkBox1);
                chk.setText("  \u540c\u65f6\u5220\u9664\u6e90\u6587\u4ef6");


                CustomDialog alertDialog = new CustomDialog(activity);
                alertDialog.setTitleText("\u63d0\u793a");
                alertDialog.setContentView(listlayout);
                alertDialog.setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this, name, folder, f));
                alertDialog.setNegativeButton("\u53d6\u6d88", new CancelListener(this));
                alertDialog.createContent(18, -1);
                alertDialog.show();
                // The listener is attached after the dialog is built, so only later user changes
                // to the box alter deleteMode.
                chk.setOnCheckedChangeListener(new CheckChangeListener(this));


            } else {
                // A file already gone from disk has its entry removed at once, with no dialog.
                activity.adapter.deleteItem(name, folder);
            }
        }

        if (actionId == 5) {
            download_finish.showDeleteAllDialog(activity);
        }

        //设置为壁纸
        if (actionId == 0) {
            // WallpaperConfirmListener checks again that the file exists, since it can vanish
            // while the dialog is open.
            CustomDialog alertDialog = new CustomDialog(activity);
            alertDialog.setMessage("\u8bf7\u786e\u8ba4\u8bbe\u4e3a\u58c1\u7eb8?\n");
            alertDialog.setPositiveButton("\u786e\u8ba4", new WallpaperConfirmListener(this, folder, name));
            alertDialog.setNegativeButton("\u53d6\u6d88", new WallpaperCancelListener(this));
            alertDialog.createContent(16, -1);
            alertDialog.show();
        }

    }

}
