/*
 * Listener for the picture menu: every item except Back saves the popup page's picture through
 * ImageUtils.saveWebPage, and the FileUtil flags decide what happens afterwards.
 */
package com.android.huqixing.donggui;

import android.view.KeyEvent;

import app.db.FileUtil;
import app.db.ImageUtils;
import app.popup.OnActionItemClickListener;

final class SecondMenuListener implements OnActionItemClickListener {

    final mainActivity activity;

    SecondMenuListener(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final int id) {
        // 0 save to the downloads folder, 1 set as wallpaper, 2 open or send, 3 send as a still
        // JPEG, 4 back. openOrSetWallpaper reads setAsWallpaper and sendAsStill.
        if (id == 4) {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return;
        }
        // Both flags are set on every choice, so a value from an earlier pick does not carry over.
        FileUtil.setAsWallpaper = id == 1;
        FileUtil.sendAsStill = id == 3;
        final String url = activity.imageUrl;
        // imageUrl must contain a dot; ".../a.gif" gives stamp + ".gif".
        final String name = ImageUtils.getTimestamp() + url.substring(url.lastIndexOf('.'));
        // Only item 0 keeps the file in rootDir; all other items write to cacheDir.
        final String folder = id == 0 ? ImageUtils.rootDir : ImageUtils.cacheDir;
        ImageUtils.saveWebPage(activity, folder + "/" + name, activity.popupWebView, id == 0, url);
    }

}
