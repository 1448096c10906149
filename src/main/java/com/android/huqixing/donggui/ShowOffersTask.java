/*
 * UI-thread task that opens the offers screen for the bridge's activity.
 */
package com.android.huqixing.donggui;

final class ShowOffersTask implements Runnable {

    final ZtObjBridge owner;

    ShowOffersTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mainActivity.showOffers(owner.activity);
    }

}
