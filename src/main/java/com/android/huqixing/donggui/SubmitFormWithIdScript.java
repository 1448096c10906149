/*
 * UI-thread task that runs the form script with the style id, so show5ok also receives the form's
 * action.
 */
package com.android.huqixing.donggui;

final class SubmitFormWithIdScript implements Runnable {

    final ZtObjBridge owner;

    SubmitFormWithIdScript(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.popupWebView.loadUrl(SubmitFormScript3.script(true, "show5ok"));
    }

}
