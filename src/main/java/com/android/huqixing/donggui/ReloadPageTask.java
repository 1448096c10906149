/*
 * UI-thread task that reloads the popup web view when the bridge receives empty HTML.
 */
package com.android.huqixing.donggui;

final class ReloadPageTask implements Runnable {

    final ZtObjBridge owner;

    ReloadPageTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The page came back empty: load it again.
        owner.activity.popupWebView.reload();
    }

}
