/*
 * Object exposed to the popup page's script as zt_obj: page JavaScript calls its methods, which
 * store or return the text and style id on mainActivity and hand every WebView action to a
 * UI-thread task. Each showN method runs a script whose result comes back through the matching
 * showNok method, which loads or posts it. showSource and showSource1 parse the page for the
 * finished picture and either show it or schedule another read.
 */
package com.android.huqixing.donggui;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

final class ZtObjBridge{
	final mainActivity activity;

	ZtObjBridge(mainActivity activity){
		this.activity=activity;
	}
	
	@JavascriptInterface
	public final String getzzid() {
		return activity.zzId;
	}
	@JavascriptInterface
	public final void settxt(String text) {
		activity.txt = text;
	}

	@JavascriptInterface
	public final String gettxt() {
		return activity.txt;
	}

	@JavascriptInterface
	public final void showff() {
		// JavascriptInterface calls arrive on a background thread, while WebView and dialogs must
		// be used on the UI thread, hence runOnUiThread throughout.
		activity.runOnUiThread(new ShowOffersTask(this));
	}
	
	@JavascriptInterface
	public final void show1() {
		activity.runOnUiThread(new ShowOkScript(this, "show1ok"));
	}
	@JavascriptInterface
	public final void show1ok(String html) {
		activity.runOnUiThread(new LoadBase64UrlTask(this,html));
	}
	@JavascriptInterface
	public final void show3() {
		activity.runOnUiThread(new SubmitFormScript3(this));
	}
	@JavascriptInterface
	public final void show3ok(String html) {
		// The form query goes to the maker's current URL.
		activity.runOnUiThread(new PostUrlTask(this,html,activity.currentUrl));
	}
	@JavascriptInterface
	public final void show4() {
		activity.runOnUiThread(new ShowOkScript(this, "show4ok"));
	}
	@JavascriptInterface
	public final void show4ok(String html) {
		activity.runOnUiThread(new LoadBase64UrlTask(this,html));
	}

	@JavascriptInterface
	public final void show5(String form, String id) {
		activity.runOnUiThread(new SubmitFormWithIdScript(this));
	}

	@JavascriptInterface
	public final void show5ok(String html, String form) {
		// form holds f.action from the script, so the post goes to the form's own target.
		activity.runOnUiThread(new PostUrlTask(this,html,form));
	}

	@JavascriptInterface
	public final void show2() {
		activity.runOnUiThread(new ShowOkScript(this, "show2ok"));
	}

	@JavascriptInterface
	public final void show2ok(String html) {
		activity.runOnUiThread(new LoadBase64UrlTask(this,html));
	}
	@JavascriptInterface
	public final void showok(String url, String html) {
		activity.runOnUiThread(new PostUrlTask(this,html,url));
	}

	@JavascriptInterface
	public final void show(String url, String html) {
		// "12@jq" gives zzid "12" and mid "jq"; a url without @ is ignored.
		if(url.contains("@")){
			String zzid=url.split("@")[0];
			String mid=url.split("@")[1];
			activity.runOnUiThread(new SubmitFormTask(this,zzid,mid));
		}
	}

	@JavascriptInterface
	public final void showSource(String html, Boolean extra) {
		
		if(TextUtils.isEmpty(html)) {
			activity.runOnUiThread(new ReloadPageTask(this));
		}else{
			boolean foundImage = false;
			try{
				// the result image path sits between <outputimg> tags
				html=html.replace("</outputimg>","@");
				// With no opening tag, index 1 throws, the catch swallows it, and foundImage stays
				// false.
				html=html.split("<outputimg>")[1];
				html=html.split("@")[0];
				if(html.contains("./maker/tmp/")){
					html=html.replace("./","/");
					html=Uri.parse(activity.currentUrl).getHost()+html;
					html = "http://" + html;
					foundImage = true;
				}
			}catch(Exception ex){
				
			}
			if(foundImage){
				activity.imageUrl = html;
				activity.runOnUiThread(new ShowImagePageTask(this));
			}else{
				// With no picture, the alternative makers switch to showSource1 and the others
				// read again after a delay.
				if(activity.useAltSource)
					activity.runOnUiThread(new ShowResultTask(this));
				else
					activity.runOnUiThread(new ResultCheckTask(this));
			}
		}
	}

	@JavascriptInterface
	public final void showSource1(String html, Boolean extra) {
		
		if(TextUtils.isEmpty(html)) {
			activity.runOnUiThread(new ReloadPageTask(this));
		}else{
			boolean foundImage = false;
			try{
				html=html.replace("')","@");
				html=html.split("http://")[1];
				html=html.split("@")[0];
				if(html.contains("diy")){
					if(html.contains(".gif") || html.contains(".jpg")){
						foundImage = true;
						html = "http://" + html;
					}
				}
			}catch(Exception ex){
				
			}
			if(foundImage){
				activity.imageUrl = html;
				activity.runOnUiThread(new ShowImagePageTask(this));
			}else{
				activity.runOnUiThread(new RetryPageTask(this));
			}
		}
	}
}
