/*
 * Dialog click handler that closes the dialog, then calls checkUpdate on the AppConnect instance
 * obtained for the held activity.
 */
package com.android.huqixing.donggui;

import android.content.DialogInterface;

import cf.gv.AppConnect;

final class CheckUpdateClickListener implements DialogInterface.OnClickListener {

    final mainActivity activity;

    CheckUpdateClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Every button acts alike, since which is ignored.
        dialog.dismiss();
        AppConnect.getInstance(activity).checkUpdate(activity);
    }

}
