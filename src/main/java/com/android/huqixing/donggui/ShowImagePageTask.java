/*
 * UI-thread task run once a picture URL is found: it shows the picture in the popup, closes the
 * loading dialog and swaps the menu button for the second one.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class ShowImagePageTask implements Runnable {

    final ZtObjBridge owner;

    ShowImagePageTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final mainActivity activity = owner.activity;
        // Marked before loading so the popup client stops reading the page source.
        mainActivity.markPageFinished(activity);
        activity.popupWebView.loadUrl(activity.imageUrl);
        activity.loadingDialog.dismiss();
        activity.secondMenuButton.setVisibility(View.VISIBLE);
        activity.menuButton.setVisibility(View.GONE);
        activity.uiHandler.post(new ShowViewRunnable(owner));
    }

}
