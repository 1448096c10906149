/*
 * Worker-thread runnable that sleeps 300 ms and then sends SCROLL_TOP, which ProgressHandler turns
 * into scrollTo(0, 0).
 */
package com.android.huqixing.donggui;

final class ScrollTopTask implements Runnable {

    final mainActivity activity;

    ScrollTopTask(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Lets the zoom settle, then scrolls to the top on the UI thread.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt skips the scroll.
            return;
        }
        activity.uiHandler.sendEmptyMessage(ProgressHandler.SCROLL_TOP);
    }

}
