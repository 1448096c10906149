/*
 * UI-thread task that runs a script in the popup web view, with the callback name supplied by the
 * bridge, such as show1ok, show2ok or show4ok.
 */
package com.android.huqixing.donggui;

final class ShowOkScript implements Runnable {

    final ZtObjBridge owner;
    private final String callback;

    ShowOkScript(final ZtObjBridge owner, final String callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The page hands its own HTML back to the bridge method named by callback.
        owner.activity.popupWebView.loadUrl("javascript:window.zt_obj." + callback + "(document.documentElement.outerHTML);");
    }

}
