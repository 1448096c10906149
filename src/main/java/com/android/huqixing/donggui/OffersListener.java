/*
 * Offer-wall callback for mainActivity; when the wall closes it asks for a fresh points balance.
 */
package com.android.huqixing.donggui;

import cf.gv.AppListener;

final class OffersListener implements AppListener {

    final mainActivity activity;

    OffersListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffersClose() {
        // The balance may have changed on the offer wall.
        activity.requestPointsUpdate();
    }

}
