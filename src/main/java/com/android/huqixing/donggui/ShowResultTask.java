/*
 * UI-thread task used when useAltSource is set: after showSource finds nothing, the page is read
 * again with showSource1.
 */
package com.android.huqixing.donggui;

final class ShowResultTask implements Runnable {

    final ZtObjBridge owner;

    ShowResultTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The alternative makers link the picture from script: read the page through showSource1.
        owner.activity.popupWebView.loadUrl(PopupWebViewClient.SHOW_SOURCE1);
    }

}
