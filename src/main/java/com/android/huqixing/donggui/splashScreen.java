/*
 * Forwards straight to mainActivity: it starts that screen when created and finishes itself, so
 * back never returns here.
 */
package com.android.huqixing.donggui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class splashScreen extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, mainActivity.class));
        finish();
    }

}
