/*
 * Click handler that asks mainActivity to show its exit dialog; it does nothing else.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    final mainActivity activity;

    ExitClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showExitDialog();
    }

}
