/*
 * Double-tap listener for the popup: each double tap flips zoomState between 0, zoomed out, and 1,
 * zoomed in.
 */
package com.android.huqixing.donggui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final mainActivity activity;

    ZoomGestureListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        // A double tap on the picture toggles between zoomed in and out.
        if (activity.popupWebView == null) {
            // Without a popup the tap is not consumed.
            return false;
        }
        if (activity.zoomState == 0) {
            activity.popupWebView.zoomIn();
            activity.zoomState = 1;
            // startWorker runs only when zooming in.
            activity.startWorker();
        } else {
            activity.popupWebView.zoomOut();
            activity.zoomState = 0;
        }
        // Returning true consumes the double tap.
        return true;
    }

}
