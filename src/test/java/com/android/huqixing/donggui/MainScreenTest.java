package com.android.huqixing.donggui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import app.testing.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.RecordingWebView.class)
public class MainScreenTest {

    @Test
    public void startShowsIndexWithBridge() throws Exception {
        mainActivity a = (mainActivity) Device.launch();
        assertEquals("file:///android_asset/index.html", shadowOf(a.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(a.webView).getJavascriptInterface("zt_obj"));
    }
}
