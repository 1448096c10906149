/*
 * Web view client for the popup: after every page load, until a picture is found, it runs a script
 * that passes the page's HTML to the zt_obj bridge.
 */
package com.android.huqixing.donggui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PopupWebViewClient extends WebViewClient {

    /**
     * Both scripts send document.documentElement.outerHTML; they differ only in which bridge
     * method parses it.
     */
    static final String SHOW_SOURCE = "javascript:window.zt_obj.showSource(document.documentElement.outerHTML, true);";
    static final String SHOW_SOURCE1 = "javascript:window.zt_obj.showSource1(document.documentElement.outerHTML, true);";

    final mainActivity activity;

    PopupWebViewClient(final mainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // Hands the maker's page to the bridge until the picture is found.
        if (!activity.pageFinished) {
            view.loadUrl(SHOW_SOURCE);
        }
    }

}
