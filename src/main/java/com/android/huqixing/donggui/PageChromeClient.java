/*
 * Chrome client for the main web view whose openFileChooser overloads all end in one image pick;
 * the upload callback and a fresh upload path are stored on mainActivity for its result handling
 * to use.
 */
package com.android.huqixing.donggui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.db.ImageUtils;

final class PageChromeClient extends WebChromeClient {

    final mainActivity activity;

    PageChromeClient(final mainActivity activity) {
        this.activity = activity;
    }

    // Called by the page's file input: pick a picture; onActivityResult hands it, or a file that a
    // picker left at uploadPath, back to uploadCallback.
    public final void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
        activity.uploadCallback = uploadMsg;
        // A timestamped name such as cacheDir + "/upload_" + stamp + ".jpg" gives each pick its
        // own name.
        activity.uploadPath = ImageUtils.cacheDir + "/upload_" + ImageUtils.getTimestamp() + ".jpg";
        final Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        // Request code 1 identifies this pick when its result comes back.
        activity.startActivityForResult(pick, 1);
    }

    public final void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType) {
        // The shorter overloads fill in empty strings and share the same path.
        openFileChooser(uploadMsg, acceptType, "");
    }

    public final void openFileChooser(final ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

}
