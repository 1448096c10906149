/*
 * Runnable that calls ImageUtils.checkDisplay with the held activity each time it runs.
 */
package com.android.huqixing.donggui;

import app.db.ImageUtils;

final class StartupRunnable implements Runnable {

    /**
     * Passed unchanged to checkDisplay as its only argument.
     */
    final mainActivity activity;

    StartupRunnable(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageUtils.checkDisplay(activity);
    }

}
