/*
 * Broadcast receiver held by mainActivity: on each broadcast it checks the active network and
 * shows a short toast when none is connected.
 */
package com.android.huqixing.donggui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final mainActivity activity;

    NetworkChangeReceiver(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network at all, so both null and
        // disconnected lead to the toast; a working network shows nothing.
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

}
