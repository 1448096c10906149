/*
 * Dialog button handler that closes the dialog and then finishes mainActivity.
 */
package com.android.huqixing.donggui;

import android.content.DialogInterface;

final class ClearCacheExitListener implements DialogInterface.OnClickListener {

    final mainActivity activity;

    ClearCacheExitListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismissed before finish so the dialog's window does not outlive the activity.
        dialog.dismiss();
        // finish() also clears the cache folder.
        activity.finish();
    }

}
