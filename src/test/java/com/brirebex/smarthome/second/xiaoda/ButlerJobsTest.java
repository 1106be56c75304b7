/*
 * Tests for the butler hub screen opened from home. hub binds a hub and optional extra devices for
 * a new user, opens home, and moves to the hub's center. The tests then use the stub cloud to
 * report hub state, wait with until for the screen to reflect it, and check its device list, skill
 * examples and night-mode settings. The class runs on a tall screen so whole pages are laid out;
 * one test overrides this with a phone-sized screen.
 */
package com.brirebex.smarthome.second.xiaoda;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirebex.smarthome.view.TimeWheelView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cloud.AppliancePaths;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The butler hub opened from home, its tabs, skills and settings (a tall screen: its pages show whole). */
@Config(qualifiers = "w360dp-h2000dp")
public class ButlerJobsTest extends AppJobs {

    /** A new user with a butler hub bound (and these devices), the hub opened from home. */
    static Activity hub(String phone, long feedId, JsonObject... more) throws Exception {
        // The hub goes first in the array, followed by the caller's extra devices in order.
        JsonObject[] devices = new JsonObject[more.length + 1];
        // The hub's uuid is built from the phone: "13800001210" gives substring "001210" and so
        // "ATARWBA2001210", unique per test.
        devices[0] = device(feedId, "ATARWBA2" + phone.substring(5), "Butler");
        System.arraycopy(more, 0, devices, 1, more.length);
        RsdCenterActivity home = home(phone, devices);
        // toDeviceAct must report that it found the hub and started its screen, which next then
        // takes.
        assertTrue(home.toDeviceAct("ATARWBA2" + phone.substring(5)));
        Activity hub = next(home, XiaoDaCenterActivity.class);
        run(1000);
        return hub;
    }

    @Test
    public void theHubListsTheDevicesUnderIt() throws Exception {
        JsonObject lamp = device(12102, "ATARZ1A1001210", "Hall lamp");
        // The lamp's parent feed id is the hub's feed id, so it belongs under this hub.
        lamp.addProperty("pFeedId", 12101);
        Activity hub = hub("13800001210", 12101, lamp);
        find(hub, R.id.deviceLayout).performClick();
        View root = hub.getWindow().getDecorView();
        // The device list loads asynchronously, so the test polls until the lamp's name appears.
        until(() -> shows(root, "Hall lamp"));
        assertTrue(shows(root, "Hall lamp"));
    }

    /** On the phone's own screen: the skills list's 更多, scrolled to under the banner. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aSkillOfTheHubShowsWhatToSay() throws Exception {
        Activity hub = hub("13800001211", 12111);
        // On the small screen the 更多 link is reached by touch, which covers the scrolling that the
        // doc comment describes.
        touch(withText(hub.getWindow().getDecorView(), "更多"));
        Activity skills = next(hub, SkillMainActivity.class);
        View root = skills.getWindow().getDecorView();
        ((View) withText(root, "播放李玉刚的《刚好遇见你》").getParent()).performClick();
        Activity skill = next(skills, SkillMainItemActivity.class);
        run(300);
        // The skill page shows its example phrases joined by newlines.
        assertTrue(shows(skill.getWindow().getDecorView(), "我想听刘德华的歌。\n我想听音乐。\n放花千骨的主题曲。"));
    }

    @Test
    public void theHubsNightModeIsShownAndSet() throws Exception {
        Activity hub = hub("13800001212", 12121);
        shadowOf(hub).clickMenuItem(R.id.action_setting);
        Activity set = next(hub, XiaoDaSetActivity.class);
        // The hub reports its night mode through the stub; the settings page shows it as
        // start~end.
        AppliancePaths.report("13800001212", 12121, "stream_voice_get_comon_state",
                "{\"nightMode\":{\"code\":1,\"starttime\":\"22:00\",\"endtime\":\"07:00\"}}");
        TextView range = (TextView) find(set, R.id.nightModeTV);
        until(() -> shows(range, "22:00~07:00"));
        assertEquals("22:00~07:00", range.getText().toString());
        find(set, R.id.xiaodaNight).performClick();
        Activity night = next(set, XiaoDaSetNightActivity.class);
        TimeWheelView start = (TimeWheelView) find(night, R.id.timeStartWheelView);
        assertEquals(22, start.getHour());
        // The night page starts from the reported 22 and moves to 23.
        start.setHour(23);
        shadowOf(Looper.getMainLooper()).idle();
        find(night, R.id.submitView).performClick();
        until(night::isFinishing);
        assertTrue(night.isFinishing());
        // On submit, the settings page's range updates to the new start while the end stays the
        // same.
        assertEquals("23:00~07:00", range.getText().toString());
    }
}
