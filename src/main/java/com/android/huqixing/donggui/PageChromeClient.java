package com.android.huqixing.donggui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.db.ImageUtils;

import java.io.File;

final class PageChromeClient extends WebChromeClient {

    final mainActivity activity;

    PageChromeClient(final mainActivity activity) {
        this.activity = activity;
    }

    // Called by the page's file input: pick a picture, or take one into uploadPath. onActivityResult
    // hands the file back to uploadCallback.
    public final void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
        activity.uploadCallback = uploadMsg;
        activity.uploadPath = ImageUtils.cacheDir + "/upload_" + ImageUtils.getTimestamp() + ".jpg";
        new File(ImageUtils.cacheDir).mkdirs();
        final Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.uploadPath)));
        final Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        final Intent chooser = Intent.createChooser(pick, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, 1);
    }

    public final void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    public final void openFileChooser(final ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

}
