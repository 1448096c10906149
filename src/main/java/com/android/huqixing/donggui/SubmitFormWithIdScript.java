package com.android.huqixing.donggui;

final class SubmitFormWithIdScript implements Runnable {

    final mainActivity$zt_objActivy owner;

    SubmitFormWithIdScript(final mainActivity$zt_objActivy owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.popupWebView.loadUrl(SubmitFormScript3.script(true, "show5ok"));
    }

}
