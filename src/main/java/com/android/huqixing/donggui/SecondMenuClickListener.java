/*
 * Click handler that opens mainActivity's second menu through the static showSecondMenu.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class SecondMenuClickListener implements View.OnClickListener {

    final mainActivity activity;

    SecondMenuClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        mainActivity.showSecondMenu(activity);
    }

}
