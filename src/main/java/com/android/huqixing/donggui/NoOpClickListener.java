/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final mainActivity activity;

    NoOpClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {

    }

}
