/*
 * Runnable that makes the activity's popup web view visible, reaching it through the ZtObjBridge
 * holder's activity field.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class ShowViewRunnable implements Runnable {

    final ZtObjBridge holder;

    ShowViewRunnable(final ZtObjBridge holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.popupWebView.setVisibility(View.VISIBLE);
    }

}
