/*
 * UI-thread task that schedules READ_SOURCE after READ_DELAY, so ProgressHandler reads the popup
 * page again through showSource.
 */
package com.android.huqixing.donggui;

final class ResultCheckTask implements Runnable {

    final ZtObjBridge owner;

    ResultCheckTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // No picture yet: read the page again shortly.
        owner.activity.uiHandler.sendEmptyMessageDelayed(ProgressHandler.READ_SOURCE, ProgressHandler.READ_DELAY);
    }

}
