/*
 * UI-thread task that shows HTML which the bridge received in the popup web view, loaded as a data
 * URL.
 */
package com.android.huqixing.donggui;

import app.db.Base64Encoder;

final class LoadBase64UrlTask implements Runnable {

    final ZtObjBridge owner;
    private final String html;

    LoadBase64UrlTask(final ZtObjBridge owner, final String html) {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public final void run() {
        try {
            // Base64 keeps characters such as # and % in the HTML from cutting the URL short.
            owner.activity.popupWebView.loadUrl("data:text/html;charset=utf-8;base64," + Base64Encoder.encode(html.getBytes("UTF-8")));
        } catch (java.io.UnsupportedEncodingException e) {
        }
    }

}
