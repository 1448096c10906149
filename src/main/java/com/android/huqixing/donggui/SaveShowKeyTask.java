/*
 * Runnable that writes mainActivity.showKey to prefs under showKeyPref; commit writes
 * synchronously.
 */
package com.android.huqixing.donggui;

final class SaveShowKeyTask implements Runnable {

    final mainActivity activity;

    SaveShowKeyTask(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.prefs.edit().putBoolean(activity.showKeyPref, activity.showKey).commit();
    }

}
