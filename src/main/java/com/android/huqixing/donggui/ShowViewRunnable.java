package com.android.huqixing.donggui;

import android.view.View;

final class ShowViewRunnable implements Runnable {

    final mainActivity$zt_objActivy holder;

    ShowViewRunnable(final mainActivity$zt_objActivy holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // holder.activity must already be set when this runs, or it throws.
        holder.activity.popupWebView.setVisibility(View.VISIBLE);
    }

}
