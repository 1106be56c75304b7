package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import static com.brirebex.smarthome.wifiapp.main.mycenter.set.AboutJobsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cloud.AccountPaths;

/** A newer version published: the about screen's check offers it, downloads it and hands it to the installer. */
public class UpdateDownloadJobsTest extends AppJobs {

    @Test
    public void aNewerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        byte[] apk = "PK\u0003\u0004 the new app".getBytes(StandardCharsets.ISO_8859_1);
        AccountPaths.publishApp(99999, "9.9.9", "Faster start", apk);
        agreeBoth(splash());
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        row(settings, R.id.recyclerView, 2).performClick();
        Activity about = next(settings, SettingAboutActivity.class);

        row(about, R.id.adapter_recyclerview, 3).performClick();
        run(2000);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(offer.getWindow().getDecorView(), "\nFaster start"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(2000);

        Intent install = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
