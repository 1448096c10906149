/*
 * UI-thread task that starts a make: it shows the loading dialog, opens the popup web view, and
 * then loads currentUrl in it.
 */
package com.android.huqixing.donggui;

final class StartMakeUiTask implements Runnable {

    final mainActivity activity;

    StartMakeUiTask(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingDialog.show();
        mainActivity.openPopupWebView(activity);
        activity.popupWebView.loadUrl(activity.currentUrl);
    }

}
