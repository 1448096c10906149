/*
 * UI-thread task that schedules READ_SOURCE1 after READ_DELAY, so ProgressHandler reruns the
 * showSource1 read.
 */
package com.android.huqixing.donggui;

final class RetryPageTask implements Runnable {

    final ZtObjBridge owner;

    RetryPageTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.uiHandler.sendEmptyMessageDelayed(ProgressHandler.READ_SOURCE1, ProgressHandler.READ_DELAY);
    }

}
