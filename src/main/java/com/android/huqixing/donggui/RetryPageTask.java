package com.android.huqixing.donggui;

final class RetryPageTask implements Runnable {

    final mainActivity$zt_objActivy owner;

    RetryPageTask(final mainActivity$zt_objActivy owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.uiHandler.sendEmptyMessageDelayed(ProgressHandler.READ_SOURCE1, ProgressHandler.READ_DELAY);
    }

}
