/*
 * Error dialog button handler: it closes the dialog and then feeds mainActivity.onKeyDown a
 * made-up Back key press.
 */
package com.android.huqixing.donggui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ErrorDialogListener implements DialogInterface.OnClickListener {

    final mainActivity activity;

    ErrorDialogListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismiss comes first, so the dialog is gone before the activity reacts to the key.
        dialog.dismiss();
        // Back to the main view, as the Back key does from the popup.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

}
