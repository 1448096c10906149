/*
 * Handles the confirm button of the delete-all dialog. Mode 1, set before the dialog opens, leaves
 * select mode: the adapter's select flag is cleared, the bottom bar is swapped for the top bar and
 * the adapter's clearAll is called. Any other mode shows a progress dialog and hands it, with the
 * content resolver and this listener, to a DeleteThread started in the background.
 */
package app.filebrowser;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.huqixing.donggui.R;

import app.dialog.CustomDialog;

/* package */final class DeleteDialogListener implements DialogInterface.OnClickListener {
    final download_finish activity;

    DeleteDialogListener(download_finish activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {


        // The confirm dialog is closed first in both branches, so the progress dialog below opens
        // in its place rather than on top of it.
        dialog.dismiss();
        if (activity.deleteMode == 1) {
            final RelativeLayout topBar = (RelativeLayout) activity.findViewById(R.id.bar1);
            final LinearLayout bottomBar = (LinearLayout) activity.findViewById(R.id.bar2);
            activity.adapter.setSelectMode(false);
            bottomBar.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            activity.adapter.clearAll();
        } else {
            final View layout = LayoutInflater.from(
                    activity).inflate(R.layout.showdialog_bar, null);
            ((TextView) layout
                    .findViewById(R.id.bartv))
                    .setText("\u6b63\u5728\u5220\u9664\u4e2d...");
            final CustomDialog progressDialog = new CustomDialog(activity);
            progressDialog.setTitleText("\u5220\u9664");
            progressDialog.setContentView(layout);
            progressDialog.createContent(18, -1);
            progressDialog.show();

            final ContentResolver resolver = activity.getContentResolver();
            Thread deleteThread = new DeleteThread(this, resolver, progressDialog);
            deleteThread.start();
        }
    }
}
