/*
 * Forward button handler for mainActivity's main web view: it moves one page ahead in history.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {

    final mainActivity activity;

    ForwardClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // With no forward history nothing happens.
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }

}
