/*
 * Test-side helpers that play the device's part and drive the shared popup menus and dialogs.
 * installCertificate and useTempStorage must run before an activity is built, which is the order
 * launch() follows before it goes through splashScreen into the screen it starts. Every click
 * helper idles the main looper so posted work has run before a test asserts, and await polls the
 * same way for work that finishes on other threads. State is shared through statics: ImageUtils'
 * folders and the two shadows' recorded fields keep their values until they are set again.
 */
package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.db.ImageUtils;

import com.android.huqixing.donggui.R;
import com.android.huqixing.donggui.splashScreen;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Does a device's part for tests and the start: a signing certificate, storage, the launcher. */
public final class Device {

    /** Gives the package a self-signed certificate (test data made with keytool), as a device would. */
    public static void installCertificate() throws Exception {
        // Reads /cert.der from the test classpath; if it is absent, getResourceAsStream returns
        // null and readAllBytes throws a NullPointerException.
        Context context = RuntimeEnvironment.getApplication();
        byte[] cert;
        try (InputStream in = Device.class.getResourceAsStream("/cert.der")) {
            cert = in.readAllBytes();
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
        // Replaces the package's signatures with this one certificate and reinstalls the package,
        // so later getPackageInfo calls report it.
        info.signatures = new Signature[]{new Signature(cert)};
        shadowOf(pm).installPackage(info);
    }

    /** Points the app's storage folders at a new temporary folder. */
    public static File useTempStorage() throws Exception {
        // Each call makes a new, uniquely named folder; the static folders are read by everything
        // that uses ImageUtils from then on, with the cache kept as .cache inside the root.
        File root = Files.createTempDirectory("donggui").toFile();
        ImageUtils.rootDir = root.getPath();
        ImageUtils.cacheDir = root.getPath() + "/.cache";
        return root;
    }

    /** Launches splashScreen as the launcher does and follows it into the activity it starts. */
    public static Activity launch() throws Exception {
        // The certificate and storage are set up first, because the activity reads them while it
        // is being created.
        installCertificate();
        useTempStorage();
        Activity splash = Robolectric.buildActivity(splashScreen.class).setup().get();
        // Follows the class named in the intent the splash screen started, so this launches
        // whichever screen the splash forwards to.
        Class<?> next = Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Activity main = (Activity) Robolectric.buildActivity((Class<? extends Activity>) next).setup().get();
        // Runs work that the activity posted during setup, such as dialogs it shows after
        // creation.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks row i of the latest popup menu. */
    public static void clickMenuRow(int i) {
        // Clicks child i of the popup's tracks container; an index past the end gives null and a
        // NullPointerException.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogMessage() {
        // The string concatenation turns the message's CharSequence into a String.
        return "" + ((TextView) latestDialog().findViewById(R.id.message)).getText();
    }

    public static void clickDialogButton(int id) {
        latestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits, on the test thread, until a background step has done its part. */
    public static void await(java.util.function.BooleanSupplier done, long millis) throws Exception {
        // Checks before each sleep, so it returns at once if the condition already holds; every 50
        // ms it idles the main looper so results posted from background threads are delivered. It
        // returns quietly on timeout and leaves the check to the caller's assertion.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Robolectric's own wallpaper shadow can't load at this SDK: this one keeps the bitmap set. */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaper {
        /**
         * Static, so it keeps the last bitmap across calls and tests until it is set again.
         */
        public static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            bitmap = fullImage;
            // Nonzero result given as the wallpaper id.
            return 1;
        }
    }

    /** WebView here saves and posts nothing: this keeps what it was asked, so a test can answer. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static fields hold the last archive request and post; a test answers a save by calling
         * archiveCallback itself.
         */
        public static ValueCallback<String> archiveCallback;
        public static String postedUrl;
        public static byte[] postedData;

        @Implementation
        protected void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
            archiveCallback = callback;
        }

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }
}
