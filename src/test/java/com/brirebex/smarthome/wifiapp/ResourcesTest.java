/*
 * Checks that the app's resource package loads under Robolectric by inflating the splash layout
 * with a plain Application, so none of the app's own startup runs.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource step: aapt's APK is what Robolectric loads, and the splash layout inflates from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void splashLayoutInflatesFromTheResourcesApk() {
        // A null root inflates the layout standalone, with no parent's layout parameters applied.
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.user_silver_splash, null);
        // The view id must resolve to an ImageView inside the inflated tree.
        assertTrue(root.findViewById(R.id.splashIV) instanceof ImageView);
    }
}
