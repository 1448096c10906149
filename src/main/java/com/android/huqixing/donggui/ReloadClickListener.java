package com.android.huqixing.donggui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final mainActivity activity;

    ReloadClickListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        mainActivity.showSecondMenu(activity);
    }

}
