/*
 * UI-thread handler for mainActivity's make flow: it turns worker and bridge messages into popup
 * web view actions or the timeout error.
 */
package com.android.huqixing.donggui;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

    final mainActivity activity;

    ProgressHandler(final mainActivity activity) {
        this.activity = activity;
    }

    /**
     * MAKE_TIMEOUT comes from MakeWorker, SCROLL_TOP from ScrollTopTask, and READ_SOURCE and
     * READ_SOURCE1 from ResultCheckTask and RetryPageTask.
     */
    static final int MAKE_TIMEOUT = 0, SCROLL_TOP = 1, READ_SOURCE = 2, READ_SOURCE1 = 3;
    /**
     * Delay in milliseconds before the page is read again.
     */
    static final long READ_DELAY = 1000;

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case MAKE_TIMEOUT:
            // Once the dialog is closed, as ShowImagePageTask does, a late timeout does nothing.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.popupWebView.stopLoading();
                mainActivity.showMakeErrorDialog(activity, false);
            }
            break;
        case SCROLL_TOP:
            activity.popupWebView.scrollTo(0, 0);
            break;
        case READ_SOURCE:
        case READ_SOURCE1:
            // Reads the page again, unless the picture is shown or the popup was left.
            if (activity.inPopupMode && !activity.pageFinished) {
                // The value of what picks the script, so each retry reuses the parser that asked
                // for it.
                activity.popupWebView.loadUrl(msg.what == READ_SOURCE ? PopupWebViewClient.SHOW_SOURCE : PopupWebViewClient.SHOW_SOURCE1);
            }
            break;
        }
    }

}
