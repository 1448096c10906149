/*
 * UI-thread task that posts the bridge's form data to a URL in the popup web view.
 */
package com.android.huqixing.donggui;

final class PostUrlTask implements Runnable {

    final ZtObjBridge owner;
    private final String html;
    private final String url;

    PostUrlTask(final ZtObjBridge owner, final String html, final String url) {
        this.owner = owner;
        this.html = html;
        this.url = url;
    }

    @Override
    public final void run() {
        // getBytes uses the platform default charset.
        owner.activity.popupWebView.postUrl(url, html.getBytes());
    }

}
