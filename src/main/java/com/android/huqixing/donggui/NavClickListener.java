/*
 * Click handler that opens mainActivity's main menu through the static showMainMenu.
 */
package com.android.huqixing.donggui;

import android.view.View;

final class NavClickListener implements View.OnClickListener {

    final mainActivity activity;

    NavClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        mainActivity.showMainMenu(activity);
    }

}
