/*
 * Drives the panel screen end to end through the app under Robolectric. panel() signs in a new
 * user who owns one panel device, writes the given stream values through the app's own API client,
 * taps the device on home and returns the PFKUIActivity that opens. Each test then reads or
 * touches the page's views by id and checks both sides: stream() asks the cloud what a click
 * wrote, and background() tells which selector a view is drawn with. Every test uses its own phone
 * number, feed id and uuid, so one test's account and device never meet another's.
 */
package com.brarevo.library.activity;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import java.util.Collections;

import cloud.CloudStub;
import resources.DrawableIds;
import resources.ViewIds;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Panel devices opened from home: each device type's page of the panel screen reads the device's
 * streams and sends its commands to the cloud stand-in, which reports them back.
 */
public class PanelJobsTest extends AppJobs {

    /** A new user with this panel device and these stream values: home, then the device tapped. */
    static Activity panel(String phone, long feedId, String uuid, String... streams) throws Exception {
        RsdCenterActivity home = home(phone, device(feedId, uuid, "Panel"));
        // the push SDK hands over its client id, which the app binds to the account
        AppApplication.getInstance().geTuiOnGetClientId("cid" + feedId, "1");
        // Lets the work started by the client-id binding run before any stream is written.
        run(500);
        // streams holds id and value pairs: ("work1","1","percentage1","2") sends work1=1, then
        // percentage1=2. Each pair goes as its own one-command request and blocks until the
        // answer, so the values are in place before the page first reads them. An odd count fails
        // at streams[i + 1].
        for (int i = 0; i < streams.length; i += 2) {
            AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                    AppApplication.getInstance().getToken(), new DeviceControlRequest(feedId,
                            Collections.singletonList(new DeviceControlRequest.Command(streams[i], streams[i + 1]))))
                    .toBlocking().single();
        }
        // toDeviceAct must report the tap as taken before the started PFKUIActivity is picked up
        // from home.
        assertTrue(home.toDeviceAct(uuid));
        Activity panel = next(home, PFKUIActivity.class);
        // Gives the freshly opened page time to make its first reads before the caller looks at
        // its views.
        run(300);
        return panel;
    }

    /** The device's stream value as the cloud holds it. */
    static String stream(long feedId, String streamId) {
        // Reads through the cached API service with the signed-in user's token and blocks for the
        // single response.
        GetDeviceStreamResponse r = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getDeviceStream(String.valueOf(feedId), AppApplication.getInstance().getToken()).toBlocking().single();
        // The first stream whose id matches wins. The result is null while the device has no such
        // stream, which is what the until(... != null) waits below rely on.
        for (GetDeviceStreamResponse.Stream s : r.result.streams) {
            if (streamId.equals(s.stream_id)) return s.current_value;
        }
        return null;
    }

    /** The drawable resource the view's background was made from, 0 for none. */
    static int background(View view) {
        // Robolectric's shadow records the resource id a drawable was created from, so a selector
        // can be compared with a DrawableIds constant.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theLightPageTurnsTheLightOn() throws Exception {
        Activity panel = panel("13800001701", 17001, "ATARS1C10017001");
        View open = find(panel, ViewIds.tv_light_open);
        // The button is clicked only once it is shown. The cloud's power1 is awaited before the
        // drawable is checked.
        until(() -> open.isShown());
        open.performClick();
        until(() -> "1".equals(stream(17001, "power1")));
        assertEquals("1", stream(17001, "power1"));
        until(() -> background(open) == DrawableIds.selector_open_n);
        assertEquals(DrawableIds.selector_open_n, background(open));
    }

    @Test
    public void theCurtainPageShowsItOpenWhateverItsPercentage() throws Exception {
        // work1=1 with percentage1=2 checks that the open button is drawn with selector_open_n
        // even at 2%.
        Activity panel = panel("13800001709", 17009, "ATARZ5C10017009", "work1", "1", "percentage1", "2");
        TextView percent = (TextView) find(panel, ViewIds.tv_number);
        until(() -> "2%".contentEquals(percent.getText()));
        assertEquals("2%", percent.getText().toString());
        assertEquals(DrawableIds.selector_open_n, background(find(panel, ViewIds.tv_curtain_open)));
    }

    @Test
    public void theEnvironmentPageListsWhatTheMonitorMeasures() throws Exception {
        Activity panel = panel("13800001702", 17002, "ATARZ8C10017002", "temp", "24", "PM2_5", "35");
        View page = panel.getWindow().getDecorView();
        // The PM2.5 value and its unit are awaited together, and the temperature and its unit are
        // then checked on the same page.
        until(() -> shows(page, "35") && shows(page, "μg/m³"));
        assertTrue(shows(page, "24"));
        assertTrue(shows(page, "℃"));
        assertTrue(shows(page, "μg/m³"));
    }

    @Test
    public void theAirConditionPageRaisesTheTemperature() throws Exception {
        // Starting at 20, one plus gives 21. The cloud's temperature and the text, which reads
        // 21℃, must both move.
        Activity panel = panel("13800001703", 17003, "ATARWLC10017003", "temperature", "20");
        TextView shown = (TextView) find(panel, ViewIds.tv_kt_number);
        until(() -> "20℃".contentEquals(shown.getText()));
        assertEquals("20℃", shown.getText().toString());
        find(panel, ViewIds.tv_kt_plus).performClick();
        until(() -> "21".equals(stream(17003, "temperature")));
        assertEquals("21", stream(17003, "temperature"));
        assertEquals("21℃", shown.getText().toString());
    }

    @Test
    public void theAirConditionPageRaisesTheTemperatureFromSixteenBeforeAnyReport() throws Exception {
        // No temperature stream is written, so stream() stays null until the click. The first plus
        // sends 17, one above the 16 the page starts from.
        Activity panel = panel("13800001708", 17008, "ATARWLC10017008");
        View plus = find(panel, ViewIds.tv_kt_plus);
        until(() -> plus.isShown());
        plus.performClick();
        until(() -> stream(17008, "temperature") != null);
        assertEquals("17", stream(17008, "temperature"));
    }

    @Test
    public void theMusicPageShowsTheSongAndSwitchesOn() throws Exception {
        Activity panel = panel("13800001704", 17004, "ATARWAC10017004", "song_name", "Rain");
        TextView song = (TextView) find(panel, ViewIds.musicname);
        until(() -> "Rain".contentEquals(song.getText()));
        assertEquals("Rain", song.getText().toString());
        View open = find(panel, ViewIds.music_open);
        open.performClick();
        until(() -> background(open) == DrawableIds.selector_open_n);
        assertEquals("1", stream(17004, "power1"));
        assertEquals(DrawableIds.selector_open_n, background(open));
    }

    @Test
    public void theDimmerPageBrightensTheLight() throws Exception {
        // percent 40 shows as 40%. One touch on the brighten view gives 41, checked in the text
        // and in the cloud.
        Activity panel = panel("13800001705", 17005, "ATARZeC20017005", "percent", "40");
        TextView level = (TextView) find(panel, ViewIds.tv_adjust_one_number);
        until(() -> "40%".contentEquals(level.getText()));
        assertEquals("40%", level.getText().toString());
        touch(find(panel, ViewIds.tv_adjust_one_blight));
        until(() -> "41%".contentEquals(level.getText()));
        assertEquals("41", stream(17005, "percent"));
        assertEquals("41%", level.getText().toString());
    }

    @Test
    public void theDimmerPageStepsTheColourTemperatureInKelvin() throws Exception {
        // No ColourTemperature stream is written, so the first plus goes from the bar's start of
        // 3000K to 3050, a step of 50.
        Activity panel = panel("13800001710", 17010, "ATARZeC30017010");
        View plus = find(panel, ViewIds.tv_adjust_two_dali_add2);
        until(() -> plus.isShown());
        // before any report the bar stands at its start, 3000K
        plus.performClick();
        until(() -> stream(17010, "ColourTemperature") != null);
        assertEquals("3050", stream(17010, "ColourTemperature"));
        // dragged to 3100K, then a step down before the device reports the drag back
        SeekBar bar = (SeekBar) find(panel, ViewIds.sb_adjust_two_dali_seekbar2);
        // Progress 100 is the 3100K of the comment above. onStopTrackingTouch is called by hand
        // because setProgress alone does not end a drag.
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Polls at most 100 times at 50 ms, about 5 s, for the drag to reach the cloud, and goes
        // on without failing if it never does. The minus then steps down from 3100.
        for (int i = 0; i < 100 && !"3100".equals(stream(17010, "ColourTemperature")); i++) Thread.sleep(50);
        find(panel, ViewIds.tv_adjust_two_dali_black2).performClick();
        // Waiting for the value to leave 3100, rather than for 3050, ends the wait on any step, so
        // the assert below reports what was actually sent.
        until(() -> !"3100".equals(stream(17010, "ColourTemperature")));
        assertEquals("3050", stream(17010, "ColourTemperature"));
    }

    @Test
    public void theScenePageListsTheScenesAndRunsOne() throws Exception {
        // One scene, id 2, named Home, whose one facility sets a device named Lamp to power 1. The
        // whole string is written as the panel's scene stream.
        String scenes = "{\"scene\":[{\"scene_id\":\"2\",\"scenename\":\"Home\",\"type\":\"1\","
                + "\"facility\":[{\"dev_name\":\"Lamp\",\"dev_attr\":{\"power\":\"1\"}}]}]}";
        Activity panel = panel("13800001706", 17006, "ATARWZA60017006", "scene", scenes);
        // The Lamp device is bound to the same account only after the panel is open, and before
        // bt_open runs the scene.
        CloudStub.bindDevice("13800001706", device(17016, "ATARZ4A10017016", "Lamp"));
        View page = panel.getWindow().getDecorView();
        // 场景 is the page's label for scene, followed by the scene's name.
        until(() -> shows(page, "场景：Home"));
        assertTrue(shows(page, "场景：Home"));
        find(panel, ViewIds.bt_open).performClick();
        // the scene runs: its lamp is on; the panel keeps its scene list
        until(() -> "1".equals(stream(17016, "power")));
        assertEquals("1", stream(17016, "power"));
        // Running the scene must leave the panel's own scene stream equal to the string that was
        // written.
        assertEquals(scenes, stream(17006, "scene"));
    }

    /** The two-key switch panels are panel devices that open no page: the tap is taken, nothing starts. */
    @Test
    public void theTwoKeySwitchPanelsOpenNothing() throws Exception {
        RsdCenterActivity home = home("13800001707", device(17007, "ATARS1C20017007", "Switch"));
        assertTrue(home.toDeviceAct("ATARS1C20017007"));
        // Same home flow as panel(), but toDeviceAct's true is followed by no started activity at
        // all.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
