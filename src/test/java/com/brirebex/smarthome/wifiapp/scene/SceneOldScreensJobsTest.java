package com.brirebex.smarthome.wifiapp.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.brirebex.smarthome.wifiapp.R;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * The older scene editor has no route from the live home: it is started as `am start` would,
 * after log in.
 */
public class SceneOldScreensJobsTest extends AppJobs {

    @Test
    public void theOlderSceneEditorOpens() throws Exception {
        register("13800001207", "secret02");
        next(logIn("13800001207", "secret02"), RsdCenterActivity.class);
        run(500);
        Activity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        run(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(add.getWindow().getDecorView(), add.getString(R.string.add_sharedevice_save)));

        assertFalse(add.isFinishing());
    }
}
