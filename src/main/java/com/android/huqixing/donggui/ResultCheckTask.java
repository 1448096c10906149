package com.android.huqixing.donggui;

final class ResultCheckTask implements Runnable {

    final mainActivity$zt_objActivy owner;

    ResultCheckTask(final mainActivity$zt_objActivy owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // No picture yet: read the page again shortly.
        owner.activity.uiHandler.sendEmptyMessageDelayed(ProgressHandler.READ_SOURCE, ProgressHandler.READ_DELAY);
    }

}
