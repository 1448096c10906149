/*
 * Runnable that polls mainActivity.pageFinished and, when time runs out, sends MAKE_TIMEOUT to
 * uiHandler.
 */
package com.android.huqixing.donggui;

final class MakeWorker implements Runnable {

    final mainActivity activity;

    MakeWorker(final mainActivity activity) {
        this.activity = activity;
    }

    /**
     * 40 steps of 500 ms give a wait of at most 20 seconds.
     */
    static final int WAIT_STEP = 500, WAIT_STEPS = 40;

    @Override
    public final void run() {
        // Waits a bounded time for the picture; past it, an error while the loading dialog is still up.
        for (int i = 0; i < WAIT_STEPS && !activity.pageFinished; i++) {
            try {
                Thread.sleep(WAIT_STEP);
            } catch (InterruptedException e) {
                // An interrupt ends the wait without sending the timeout.
                return;
            }
        }
        if (!activity.pageFinished) {
            // ProgressHandler acts on this only if the loading dialog is still up.
            activity.uiHandler.sendEmptyMessage(ProgressHandler.MAKE_TIMEOUT);
        }
    }

}
