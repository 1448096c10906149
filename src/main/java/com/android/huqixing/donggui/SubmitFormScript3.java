/*
 * Builds and runs a form script for the popup: run uses it without the style id and with show3ok
 * as the callback.
 */
package com.android.huqixing.donggui;

final class SubmitFormScript3 implements Runnable {

    final ZtObjBridge owner;

    SubmitFormScript3(final ZtObjBridge owner) {
        this.owner = owner;
    }

    // Fills the popup's first form with the user's text (and, with fillId, the style id), then hands
    // its fields as a query string (and, with fillId, the form's action) to the bridge callback.
    static String script(final boolean fillId, final String callback) {
        // Fields a=1 and b="x y" give "a=1&b=x%20y"; only the first text field or textarea gets
        // the user's text.
        return "javascript:(function(){var f=document.forms[0],p=[],i,e;"
                + "for(i=0;i<f.elements.length;i++){e=f.elements[i];"
                + "if(e.type=='text'||e.tagName=='TEXTAREA'){e.value=window.zt_obj.gettxt();break;}}"
                + (fillId ? "if(f.elements['id'])f.elements['id'].value=window.zt_obj.getzzid();" : "")
                + "for(i=0;i<f.elements.length;i++){e=f.elements[i];"
                + "if(e.name)p.push(encodeURIComponent(e.name)+'='+encodeURIComponent(e.value));}"
                + "window.zt_obj." + callback + "(p.join('&')" + (fillId ? ",f.action" : "") + ");})()";
    }

    @Override
    public final void run() {
        // show3ok then posts the query to currentUrl.
        owner.activity.popupWebView.loadUrl(script(false, "show3ok"));
    }

}
