/*
 * Dialog button handler that closes the dialog and then opens the offers screen through the static
 * mainActivity.showOffers.
 */
package com.android.huqixing.donggui;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final mainActivity activity;

    ConfirmDialogListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        mainActivity.showOffers(activity);
    }

}
