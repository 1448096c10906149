/*
 * Launches the app through Device.launch, renders its window into a PNG and prints the screen's
 * class, title, clickable views, web view address and open dialogs, to show what a user would
 * first see. print walks the view tree depth-first and reports only views on screen that have
 * click listeners.
 */
package app.testing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.huqixing.donggui.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app under Robolectric as a device would (splashScreen, then the screen it
 * opens), draws that screen to target/main-screen.png and prints what it shows.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity a = Device.launch();
        View root = a.getWindow().getDecorView();
        // Relies on launch having laid out the decor view, since createBitmap rejects a zero width
        // or height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 makes no difference to the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + a.getClass().getSimpleName() + ", drawn to " + png.getAbsolutePath());
        System.out.println("Title: " + ((TextView) a.findViewById(R.id.mainid)).getText());
        print(root);
        WebView web = a.findViewById(R.id.webview);
        // Reports the last address loaded into the main web view.
        System.out.println("Web view: " + shadowOf(web).getLastLoadedUrl());
        // getShownDialogs also lists dialogs already dismissed, so only those still showing are
        // printed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("Dialog: " + ((TextView) d.findViewById(R.id.message)).getText().toString().trim());
            }
        }
    }

    private static void print(View v) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!v.isShown()) return;
        if (v.hasOnClickListeners()) {
            // Views with no id print a blank name, because getResourceEntryName cannot resolve
            // View.NO_ID.
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            // TextViews print their text in quotes, ImageViews a marker, and other views no label.
            String label = v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v instanceof ImageView ? "(image)" : "";
            System.out.println("Button: " + id + " " + label);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
