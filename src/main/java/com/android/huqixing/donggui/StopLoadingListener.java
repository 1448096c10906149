/*
 * Dialog button handler that stops the popup web view and shows the make error dialog with true.
 */
package com.android.huqixing.donggui;

import android.content.DialogInterface;

final class StopLoadingListener implements DialogInterface.OnClickListener {

    final mainActivity activity;

    StopLoadingListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The popup may not exist yet, hence the null check.
        if (activity.popupWebView != null) {
            activity.popupWebView.stopLoading();
        }
        mainActivity.showMakeErrorDialog(activity, true);
    }

}
