/*
 * Checks the about screen reached from MySettingActivity: its version text, the agreement page it
 * opens, the update check's toast and the hidden API switch. row takes the list's id because the
 * settings and about screens keep their rows in different lists. It scrolls before reading the
 * holder because findViewHolderForAdapterPosition gives null for rows not laid out.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About, from "My" settings: the version, the user agreement page, and the update check. */
public class AboutJobsTest extends AppJobs {

    static View row(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) find(activity, id);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aboutShowsTheVersionTheAgreementAndChecksForUpdates() throws Exception {
        // The splash agreements are accepted first; no account is logged in.
        agreeBoth(splash());
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        row(settings, R.id.recyclerView, 2).performClick();
        Activity about = next(settings, SettingAboutActivity.class);
        // The version text must contain an opening parenthesis.
        assertTrue(((TextView) find(about, R.id.versionTV)).getText().toString().contains("("));

        row(about, R.id.adapter_recyclerview, 1).performClick();
        // getNextStartedActivity returns the Intent the tap started, not a running screen, so the
        // page is checked by its class name and its title extra.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));

        row(about, R.id.adapter_recyclerview, 3).performClick();
        run(2000);
        // The toast text also serves as the failure message, so a wrong answer shows what was
        // actually said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("最新版本"));

        // six quick taps on the icon offer the test/production API switch
        for (int i = 0; i < 6; i++) find(about, R.id.image_ic).performClick();
        // Idling lets the dialog raised by the sixth tap show.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog apiSwitch = ShadowDialog.getLatestDialog();
        assertTrue(shows(apiSwitch.getWindow().getDecorView(), "测试环境"));
        // Cancel closes the switch without choosing an environment.
        withText(apiSwitch.getWindow().getDecorView(), "取消").performClick();
    }
}
