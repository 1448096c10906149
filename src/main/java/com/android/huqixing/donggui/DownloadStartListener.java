/*
 * Download handler for a WebView: instead of downloading itself, it asks the system for an app
 * that can view the URL.
 */
package com.android.huqixing.donggui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {

    final mainActivity activity;

    DownloadStartListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                                      final String mimetype, final long contentLength) {
        // Only the URL is used; if no app can view it, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
