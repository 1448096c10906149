package com.android.huqixing.donggui;

import app.popup.OnActionItemClickListener;

final class HelpMenuListener implements OnActionItemClickListener {

    final mainActivity activity;

    HelpMenuListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final int resId) {
        // Only ids 0, 2 and 3 do anything; any other id, such as 1, is ignored.
        if(resId == 2) {
            mainActivity.showAboutDialog(activity);
        }

        if(resId == 3) {
            activity.showExitDialog();
        }

        if(resId == 0) {
            activity.webView.loadUrl("file:///android_asset/help.html");
        }
    }

}
