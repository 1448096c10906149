/*
 * Click handler that opens the download_finish file list as a new activity on top of mainActivity.
 */
package com.android.huqixing.donggui;

import android.content.Intent;
import android.view.View;

import app.filebrowser.download_finish;

final class OpenDownloadsListener implements View.OnClickListener {

    final mainActivity activity;

    OpenDownloadsListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.startActivity(new Intent(activity, download_finish.class));
    }

}
