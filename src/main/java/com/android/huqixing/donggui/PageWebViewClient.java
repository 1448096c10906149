/*
 * Web view client for the main page: links stay inside the web view, and each finished page
 * updates the back button image and the forward button.
 */
package com.android.huqixing.donggui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient {

    final mainActivity activity;

    PageWebViewClient(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loading here and returning true keeps every link in this web view rather than handing it
        // to an outside browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The back button shows whether there is a page to go back to; the next button shows only
        // when there is one to go forward to.
        activity.backButton.setImageResource(view.canGoBack() ? R.drawable.ic_btn_forward : R.drawable.ic_btn_forward_disable);
        activity.nextButton.setVisibility(view.canGoForward() ? View.VISIBLE : View.INVISIBLE);
    }

}
