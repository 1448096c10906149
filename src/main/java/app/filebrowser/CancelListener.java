/*
 * Dismisses the dialog on click and does nothing more; MenuActionListener sets it as the negative
 * button of its single-item delete dialog.
 */
package app.filebrowser;

import android.content.DialogInterface;

/* package */final class CancelListener implements DialogInterface.OnClickListener {
    final MenuActionListener owner;

    CancelListener(MenuActionListener menuActionListener) {
        owner = menuActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //dismiss
        dialog.dismiss();
    }
}
