/*
 * Robolectric tests for mainActivity, launched through splashScreen and driven mostly by calling
 * the zt_obj JavaScript bridge directly, as the page's scripts would. A make runs in steps: settxt
 * and show pass the point gate and load the maker page in popupWebView, showSource and showSource1
 * read the picture address out of the page, and the result menu saves or sends that picture
 * through a web archive answered by RecordingWebView. The AppConnect points service is set to
 * exact balances, connectivity is switched off through the shadow, and background results are
 * waited for with Device.await.
 */
package com.android.huqixing.donggui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ListView;
import android.widget.TextView;

import app.db.Base64Encoder;
import app.testing.Device;
import app.testing.Device.RecordingWebView;

import cf.gv.AppConnect;
import cf.gv.UpdatePointsListener;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingWebView.class, Device.RecordingWallpaper.class})
public class MainScreenTest {

    // Set by start() or built directly in a test; stopWaiting reads it after every test.
    private mainActivity a;

    @After
    public void stopWaiting() {
        // Lets a make's background wait end with the test.
        if (a != null) {
            a.pageFinished = true;
        }
    }

    private mainActivity start() throws Exception {
        // launch() also installs the certificate and points storage at a new temporary folder.
        a = (mainActivity) Device.launch();
        return a;
    }

    private ZtObjBridge bridge() {
        // The bridge object the activity registered under the name zt_obj on its main web view.
        return (ZtObjBridge) shadowOf(a.webView).getJavascriptInterface("zt_obj");
    }

    /** Sets the stand-in's balance, then lets the offer wall's closing refresh the app's points. */
    private void balance(int points) {
        // The listener must answer before getPoints returns, because now[0] is read on the next
        // line; spending it all and then awarding sets the balance exactly, for example 25, spend
        // 25, award 10, leaves 10.
        AppConnect service = AppConnect.getInstance(a);
        final int[] now = new int[1];
        service.getPoints(new UpdatePointsListener() {
            public void getUpdatePoints(String currency, int amount) { now[0] = amount; }
            public void getUpdatePointsFailed(String message) { }
        });
        service.spendPoints(now[0], a);
        service.awardPoints(points);
        bridge().showff();
    }

    // Sets the text, asks for a make with the given target, and idles so the gate's dialog or page
    // load has happened.
    private void make(String target) {
        bridge().settxt("你好");
        bridge().show(target, "");
        ShadowLooper.idleMainLooper();
    }

    private String popupUrl() {
        return shadowOf(a.popupWebView).getLastLoadedUrl();
    }

    // Ten points pay for one make; the source answer then holds the picture's address, so the
    // screen ends in its result state.
    private void makePicture() {
        balance(10);
        make("1@mx");
        bridge().showSource("<div><outputimg>./maker/tmp/ab.gif</outputimg></div>", true);
        ShadowLooper.idleMainLooper();
    }

    // Counts the broadcasts carrying the launcher's install-shortcut action.
    private int shortcutBroadcasts() {
        int n = 0;
        for (Intent i : shadowOf(a.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) n++;
        }
        return n;
    }

    @Test
    public void startShowsIndexWithBridgeAndSendsShortcutOnce() throws Exception {
        start();
        assertEquals("file:///android_asset/index.html", shadowOf(a.webView).getLastLoadedUrl());
        assertNotNull(bridge());
        assertEquals(1, shortcutBroadcasts());
        // A second mainActivity in the same test sends no new broadcast, so the shortcut is sent
        // only once.
        Robolectric.buildActivity(mainActivity.class).setup();
        assertEquals(1, shortcutBroadcasts());
    }

    @Test
    public void mainMenuHelpAboutAndExit() throws Exception {
        start();
        // Main menu rows: 0 loads the help page, 1 shows the version dialog, 2 asks to exit.
        a.menuButton.performClick();
        Device.clickMenuRow(0);
        assertEquals("file:///android_asset/help.html", shadowOf(a.webView).getLastLoadedUrl());

        a.menuButton.performClick();
        Device.clickMenuRow(1);
        assertEquals("程序版本 v1.0", ((TextView) Device.latestDialog().findViewById(R.id.title)).getText().toString());
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // A file under rootDir/.cache is created so the test can see that exit removes the whole
        // cache folder.
        File cache = new File(app.db.ImageUtils.rootDir + "/.cache");
        cache.mkdirs();
        new File(cache, "old.jpg").createNewFile();
        a.menuButton.performClick();
        Device.clickMenuRow(2);
        assertEquals("是否退出程序?\n", Device.dialogMessage());
        Device.clickDialogButton(R.id.positiveButton);
        assertTrue(a.isFinishing());
        assertFalse(cache.exists());
    }

    @Test
    public void gateAsksForCoinsThenSpendsTenAfterAward() throws Exception {
        start();
        // With no points the make is refused with a dialog asking for coins, and the loading
        // dialog never opens.
        balance(0);
        make("1@mx");
        assertTrue(Device.dialogMessage().contains("每次制作需要花费10金币"));
        assertFalse(a.loadingDialog.isShowing());

        // The award happens while the dialog is open; its positive button refreshes the app's
        // points to 30.
        AppConnect.getInstance(a).awardPoints(30);
        Device.clickDialogButton(R.id.positiveButton);
        assertEquals(30, a.points);

        // The second make passes the gate and spends ten, 30 to 20, stores showkey as true, shows
        // the loading dialog, and loads the page for the mx target.
        make("1@mx");
        assertEquals(20, a.points);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("showkey", false));
        assertTrue(a.loadingDialog.isShowing());
        assertEquals("http://localhost/mx/", popupUrl());
    }

    @Test
    public void gateLetsVipMakeWithoutSpending() throws Exception {
        start();
        // A balance of 1000 counts as VIP: the make passes without any points being taken.
        balance(1000);
        make("2@jq");
        assertEquals(1000, a.points);
        assertEquals("http://localhost/jq/", popupUrl());
    }

    @Test
    public void gateWithoutNetworkSaysSo() throws Exception {
        start();
        balance(0);
        // With no active network, the make ends in a dialog saying it failed for lack of a
        // network.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        make("1@mx");
        assertEquals("制作失败，网络不可用\n", Device.dialogMessage());
    }

    @Test
    public void makeShowsPictureFoundInMakerPage() throws Exception {
        start();
        balance(10);
        make("1@mx");
        // When the maker page finishes loading, the popup runs the SHOW_SOURCE script that hands
        // the page source back to the bridge.
        shadowOf(a.popupWebView).getWebViewClient().onPageFinished(a.popupWebView, "http://localhost/mx/");
        assertEquals(PopupWebViewClient.SHOW_SOURCE, popupUrl());

        bridge().showSource("<div style=\"color:#333\"><outputimg>./maker/tmp/ab.gif</outputimg></div>", true);
        ShadowLooper.idleMainLooper();
        assertEquals("http://localhost/maker/tmp/ab.gif", popupUrl());
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, a.secondMenuButton.getVisibility());
        assertEquals(View.GONE, a.menuButton.getVisibility());
        assertEquals(View.VISIBLE, a.popupWebView.getVisibility());
    }

    @Test
    public void altMakerPictureIsReadThroughShowSource1() throws Exception {
        start();
        balance(10);
        // For the 4@sb target the first read finds no outputimg, so SHOW_SOURCE1 runs, and the
        // address is taken from the open() call in an img onclick.
        make("4@sb");
        bridge().showSource("<p>drawing</p>", true);
        assertEquals(PopupWebViewClient.SHOW_SOURCE1, popupUrl());
        bridge().showSource1("<img style=\"color:#333\" onclick=\"open('http://localhost/diy/a.jpg')\">", true);
        assertEquals("http://localhost/diy/a.jpg", popupUrl());
    }

    @Test
    public void emptyPageReloadsAndMissingPictureIsReadAgain() throws Exception {
        start();
        balance(10);
        make("1@mx");
        // An empty answer from either read reloads the popup, making two reloads.
        bridge().showSource("", true);
        bridge().showSource1("", true);
        assertEquals(2, shadowOf(a.popupWebView).getReloadInvocations());

        // A page with no picture yet is read again after READ_DELAY, with the same script each
        // read step uses.
        bridge().showSource("<p>drawing</p>", true);
        ShadowLooper.idleMainLooper(ProgressHandler.READ_DELAY, TimeUnit.MILLISECONDS);
        assertEquals(PopupWebViewClient.SHOW_SOURCE, popupUrl());
        bridge().showSource1("<p>drawing</p>", true);
        ShadowLooper.idleMainLooper(ProgressHandler.READ_DELAY, TimeUnit.MILLISECONDS);
        assertEquals(PopupWebViewClient.SHOW_SOURCE1, popupUrl());
    }

    @Test
    public void cancelShowsCancelledAndItsButtonGoesBack() throws Exception {
        start();
        balance(10);
        make("1@mx");
        // The loading dialog's positive button cancels the make; the notice's own button then
        // leaves popup mode and puts the main web view back as the flipper's first page.
        a.loadingDialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(a.loadingDialog.isShowing());
        assertEquals("制作已取消\n", Device.dialogMessage());
        Device.clickDialogButton(R.id.positiveButton);
        assertFalse(a.inPopupMode);
        assertEquals(a.webView.getParent(), a.viewFlipper.getChildAt(0));
    }

    @Test
    public void timeOutShowsMakeError() throws Exception {
        start();
        balance(10);
        make("1@mx");
        // Multiplies in long so the product cannot overflow int, and adds 5 s on top of the
        // worker's full wait.
        long wait = (long) MakeWorker.WAIT_STEP * MakeWorker.WAIT_STEPS + 5000;
        Device.await(() -> !a.loadingDialog.isShowing(), wait);
        assertTrue(Device.dialogMessage().startsWith("制作错误"));
    }

    private File archive() throws Exception {
        // The archive's image part is keyed by a.imageUrl, so the save can find the picture by the
        // address the make produced; the save writes that part's decoded body, which
        // saveLandsInDownloadsFolderAndList checks by length.
        File f = new File(app.db.ImageUtils.rootDir, "page.mht");
        try (FileWriter w = new FileWriter(f)) {
            w.write("From: <Saved by Blink>\nContent-Type: multipart/related; boundary=\"----b\"\n\n------b\n"
                    + "Content-Type: text/html\n\n<body style=\"color:#333\"></body>\n------b\n"
                    + "Content-Type: image/gif\nContent-Transfer-Encoding: base64\n"
                    + "Content-Location: " + a.imageUrl + "\n\nR0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==\n------b--\n");
        }
        return f;
    }

    private void resultMenu(int row) throws Exception {
        // Cleared first, so a callback left from an earlier call cannot be answered by mistake.
        RecordingWebView.archiveCallback = null;
        a.secondMenuButton.performClick();
        Device.clickMenuRow(row);
        // Answers the archive save with the written file's path, as a WebView would once it had
        // saved.
        RecordingWebView.archiveCallback.onReceiveValue(archive().getPath());
    }

    private Intent awaitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        // Polls for up to 5 s; returns null if no activity was started in time.
        Device.await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);
        return started[0];
    }

    @Test
    public void saveLandsInDownloadsFolderAndList() throws Exception {
        start();
        makePicture();
        // Result row 2 saves the picture; the test waits until the download is recorded in the
        // database.
        resultMenu(2);
        Device.await(() -> recorded() > 0, 5000);
        assertEquals(43, firstGif().length());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存:" + app.db.ImageUtils.rootDir));

        // The about button starts the downloads screen; building it with that same intent shows
        // the one saved row.
        a.findViewById(R.id.about).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        Activity downloads = Robolectric.buildActivity(app.filebrowser.download_finish.class, open).setup().get();
        ListView list = downloads.findViewById(R.id.s_list_items);
        assertEquals(1, list.getAdapter().getCount());
    }

    private long recorded() {
        // Read-only, so that this never creates the database while the save does.
        File path = a.getDatabasePath("download_ok.db");
        // Returns 0 while the database file is missing, or while reading it fails, so await simply
        // polls again.
        if (!path.exists()) return 0;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "down");
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private File firstGif() {
        // listFiles gives null if rootDir cannot be listed; the helper returns null both then and
        // when no .gif exists.
        File[] gifs = new File(app.db.ImageUtils.rootDir).listFiles((d, n) -> n.endsWith(".gif"));
        return gifs == null || gifs.length == 0 ? null : gifs[0];
    }

    @Test
    public void resultMenuSetsWallpaperOpensSendsStillAndGoesBack() throws Exception {
        start();
        makePicture();
        // Result rows: 1 sets the wallpaper, 0 opens the picture, 4 sends a still, 3 goes back
        // from the result.
        resultMenu(1);
        Device.await(() -> "已设为壁纸".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNotNull(Device.RecordingWallpaper.bitmap);

        resultMenu(0);
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath().endsWith(".gif"));

        // The still is written as the picture's name with .jpg added.
        resultMenu(4);
        Intent still = awaitStarted();
        assertTrue(still.getData().getPath().endsWith(".gif.jpg"));
        // A plain file named blocked is made so that a cache folder placed under it cannot be
        // created, which makes the send report that saving failed.
        File blocked = new File(app.db.ImageUtils.rootDir, "blocked");
        blocked.createNewFile();
        resultMenu(4);
        app.db.ImageUtils.cacheDir = blocked + "/.cache";
        Device.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        a.secondMenuButton.performClick();
        Device.clickMenuRow(3);
        // Going back from the result leaves popup mode and shows the main menu button again.
        assertFalse(a.inPopupMode);
        assertEquals(View.VISIBLE, a.menuButton.getVisibility());
    }

    @Test
    public void backLeavesPopupThenAsksToExit() throws Exception {
        start();
        // Two history entries give the main web view a page to return to.
        shadowOf(a.webView).pushEntryToHistory("file:///android_asset/index.html");
        shadowOf(a.webView).pushEntryToHistory("file:///android_asset/help.html");
        makePicture();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed by leaving the popup; the back button shows its enabled icon
        // because there is history.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(a.inPopupMode);
        assertEquals(View.GONE, a.secondMenuButton.getVisibility());
        assertEquals(View.VISIBLE, a.menuButton.getVisibility());
        assertEquals(R.drawable.ic_btn_forward, shadowOf(a.backButton.getDrawable()).getCreatedFromResId());
        // The second back goes back in the web view, and the third, with nowhere left to go, asks
        // to exit.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("是否退出程序?\n", Device.dialogMessage());
    }

    @Test
    public void historyButtonsFollowWebView() throws Exception {
        start();
        // Following a link inside the app keeps it in the web view.
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "file:///android_asset/help.html");
        // The web view keeps no history here: the page's part records the two pages.
        shadowOf(a.webView).pushEntryToHistory("file:///android_asset/index.html");
        shadowOf(a.webView).pushEntryToHistory("file:///android_asset/help.html");
        // When a page finishes loading, the back button's icon is refreshed from the history:
        // enabled with an entry behind, and the next button hidden with none ahead.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "file:///android_asset/help.html");
        assertEquals(R.drawable.ic_btn_forward, shadowOf(a.backButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, a.nextButton.getVisibility());

        a.backButton.performClick();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        // Once back at the first page, back shows its disabled icon and next becomes visible.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "file:///android_asset/index.html");
        assertEquals(R.drawable.ic_btn_forward_disable, shadowOf(a.backButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.nextButton.getVisibility());
        a.nextButton.performClick();
        assertEquals(1, shadowOf(a.webView).getGoForwardInvocations());
    }

    private void doubleTap() {
        // Two down-and-up pairs at the same point, the second starting 150 ms after the first, all
        // sharing the first down time t.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < 4; i++) {
            a.popupWebView.dispatchTouchEvent(MotionEvent.obtain(t, times[i], actions[i], 10, 10, 0));
        }
    }

    @Test
    public void doubleTapZoomsPictureAndScrollsBackToTop() throws Exception {
        start();
        makePicture();
        // Scrolled down first so the test can see that a zoom also scrolls back to the top.
        a.popupWebView.scrollTo(0, 100);
        doubleTap();
        // The first double tap zooms (zoomState 1); the scroll back to the top is polled for, and
        // a second double tap returns zoomState to 0.
        assertEquals(1, a.zoomState);
        Device.await(() -> a.popupWebView.getScrollY() == 0, 3000);
        assertEquals(0, a.popupWebView.getScrollY());
        doubleTap();
        assertEquals(0, a.zoomState);
    }

    @Test
    public void pageDrivenBridgeSteps() throws Exception {
        start();
        mainActivity.openPopupWebView(a);
        // currentUrl is where show3ok posts its form.
        a.currentUrl = "http://localhost/mx/";
        bridge().show1();
        // show1 loads a javascript: address that passes the page's whole HTML back to show1ok.
        assertEquals("javascript:window.zt_obj.show1ok(document.documentElement.outerHTML);", popupUrl());
        bridge().show2ok("<p>页</p>");
        // show2ok shows the HTML as a base64 data URL of its UTF-8 bytes.
        assertEquals("data:text/html;charset=utf-8;base64," + Base64Encoder.encode("<p>页</p>".getBytes("UTF-8")), popupUrl());

        // show3 injects a script that gathers the form fields using gettxt and joins them with &
        // for show3ok.
        bridge().show3();
        assertTrue(popupUrl().contains("zt_obj.gettxt()") && popupUrl().contains("zt_obj.show3ok(p.join('&'))"));
        bridge().show3ok("t=1");
        assertEquals("http://localhost/mx/", RecordingWebView.postedUrl);
        assertEquals("t=1", new String(RecordingWebView.postedData));

        // show5 posts to the form's own action, and showok posts given data to a given address.
        bridge().show5("f", "1");
        assertTrue(popupUrl().contains("zt_obj.getzzid()") && popupUrl().contains("zt_obj.show5ok(p.join('&'),f.action)"));
        bridge().show5ok("t=2", "http://localhost/post");
        assertEquals("http://localhost/post", RecordingWebView.postedUrl);
        bridge().showok("http://localhost/u", "t=3");
        assertEquals("http://localhost/u", RecordingWebView.postedUrl);
        assertEquals("t=3", new String(RecordingWebView.postedData));

        // The maker's pages read no local files, and their scripts reach the bridge's own methods alone.
        assertFalse(a.popupWebView.getSettings().getAllowFileAccess());
        // From SDK 17 only methods marked JavascriptInterface are reachable from scripts.
        assertTrue(a.getApplicationInfo().targetSdkVersion >= 17);
        // Every declared bridge method must be public exactly when it carries the annotation; the
        // assertion message names the method that breaks this.
        for (Method m : ZtObjBridge.class.getDeclaredMethods()) {
            assertEquals(m.getName(), Modifier.isPublic(m.getModifiers()), m.isAnnotationPresent(JavascriptInterface.class));
        }
    }

    @Test
    public void downloadLinkFileInputAndNetworkLoss() throws Exception {
        start();
        // A download link is handed to another app as an ACTION_VIEW of the same address.
        shadowOf(a.webView).getDownloadListener().onDownloadStart("http://localhost/f.zip", "", "", "application/zip", 1);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://localhost/f.zip"), view.getData());

        // The file chooser starts a GET_CONTENT pick for a result, and the chosen Uri returned
        // with RESULT_OK reaches the page's callback.
        final Uri[] got = new Uri[1];
        ((PageChromeClient) shadowOf(a.webView).getWebChromeClient()).openFileChooser(value -> got[0] = value);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri chosen = Uri.parse("content://media/external/images/1");
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(chosen, got[0]);

        // With no active network, the connectivity-change broadcast leads to a toast saying the
        // network is unavailable.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alteredCopyNoticeAndFocusCheckFinish() throws Exception {
        Device.installCertificate();
        Device.useTempStorage();
        // Built directly, not through launch(); the test expects the notice that the app was
        // altered.
        ActivityController<mainActivity> c = Robolectric.buildActivity(mainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        a = c.get();
        assertTrue(Device.dialogMessage().startsWith("此程序已被修改"));
        // The notice cannot be dismissed with back, and its button finishes the activity.
        assertFalse(shadowOf(Device.latestDialog()).isCancelable());
        Device.clickDialogButton(R.id.positiveButton);
        assertTrue(a.isFinishing());

        // A second activity is not finished after setup, but it finishes once its window gains
        // focus.
        ActivityController<mainActivity> d = Robolectric.buildActivity(mainActivity.class).setup();
        assertFalse(d.get().isFinishing());
        d.windowFocusChanged(true);
        assertTrue(d.get().isFinishing());
    }
}
