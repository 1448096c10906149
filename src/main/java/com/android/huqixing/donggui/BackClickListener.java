/*
 * Back button handler for mainActivity's main web view: it steps one page back in history.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final mainActivity activity;

    BackClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // On the first page nothing happens.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }

}
