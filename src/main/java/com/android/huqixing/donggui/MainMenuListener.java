/*
 * Main menu listener for mainActivity: it maps the selected id to help, about or exit.
 */
package com.android.huqixing.donggui;

import app.popup.OnActionItemClickListener;

final class MainMenuListener implements OnActionItemClickListener {

    final mainActivity activity;

    MainMenuListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final int id) {
        // Only ids 0, 2 and 3 do anything; any other id, such as 1, is ignored.
        if(id == 2) {
            // Shows the about dialog.
            mainActivity.showAboutDialog(activity);
        }

        if(id == 3) {
            // Asks for exit confirmation.
            activity.showExitDialog();
        }

        if(id == 0) {
            // The help page comes from the app's assets and replaces the current page in the main
            // web view.
            activity.webView.loadUrl("file:///android_asset/help.html");
        }
    }

}
