/*
 * Tests the cat-eye doorbell from end to end. The doorbell cloud (CatEyeCloud) and the account's
 * device list are seeded by each test and inspected afterwards. The tests cover binding over Wi-Fi
 * and QR scan, the page's menu actions, settings, an incoming call with talk and unlock, and a
 * push in the background. They also cover the alarm, ring and capture records with their photo
 * viewer, video player and deletion. The static helpers build on one another: doorbell makes the
 * list entry, opened opens its page from home, page binds it on the doorbell cloud first, and
 * pageWithDetail waits until the detail has loaded. Each test uses its own phone number and
 * serial.
 */
package com.brirebex.smarthome.wifiapp.fenmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.BindFenmeNoFailHelpActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.call.FenmeNoCallActivity;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.main.FenmeNoDeviceActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.alarm.FenmeNoAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.alarm.FenmeNoAlarmRecordAdapter;
import com.brirebex.smarthome.wifiapp.fenmeno.record.captrue.FenmeNoCaptrueActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.ring.FenmeNoRingRecordActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.setting.FenmeNoDeviceSettingActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.setting.alarm.FenmeNoDeviceAlarmsSettingActivity;
import com.google.gson.JsonObject;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

import cloud.CatEyeCloud;
import java.text.SimpleDateFormat;
import java.time.Duration;

import device.stream.SmartLockSteam;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.RsdCenterActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;

/** The cat-eye doorbell: its page from home, binding, settings, calls and records. */
public class DoorbellJobsTest extends AppJobs {

    /** A doorbell as the account's device list has it: its uuid ends in its name on the doorbell cloud. */
    static JsonObject doorbell(long feedId, String name, String user) {
        // The uuid built here, "ATARW3A1" plus the name, is the same key that opened passes to
        // toDeviceAct, so the two must stay in step.
        JsonObject d = DeviceListJobsTest.device(feedId, "ATARW3A1" + name, name, true);
        // directuser ties the entry to the account's phone, the same field the background push
        // carries.
        d.addProperty("directuser", user);
        return d;
    }

    /** Home of a new user whose doorbell is bound on both clouds, and the doorbell's page opened from it. */
    static Activity page(String phone, String bid, String name) throws Exception {
        // Binding first puts the doorbell on its cloud under name, which opened also uses to build
        // the uuid it looks for.
        CatEyeCloud.bind(phone, bid, name);
        return opened(phone, name);
    }

    /** The page of a doorbell already bound on the doorbell cloud, opened from home. */
    static Activity opened(String phone, String name) throws Exception {
        // The feed id comes from the phone's last four digits: "13800001501".substring(7) is
        // "1501", so each test's phone gives its doorbell its own feed.
        RsdCenterActivity home = (RsdCenterActivity) DeviceListJobsTest.homeWith(phone, doorbell(Long.parseLong(phone.substring(7)), name, phone));
        // A false result stops the test here, before next looks for a started page.
        assertTrue(home.toDeviceAct("ATARW3A1" + name));
        Activity page = next(home, FenmeNoDeviceActivity.class);
        run(300);
        return page;
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Returns an empty string when the dialog has no message view, so the contains checks
        // inside waits never meet a null.
        return text == null ? "" : text.getText().toString();
    }

    static void confirm() {
        // Idling first lets a confirmation dialog shown by a posted task become the latest dialog
        // before its positive button is taken.
        shadowOf(Looper.getMainLooper()).idle();
        touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theDoorbellPageShowsItsDetailRestartsItAndDeletesIt() throws Exception {
        Activity page = page("13800001501", "SN1501", "door1501");

        shadowOf(page).clickMenuItem(R.id.action_detail);
        Dialog detail = ShadowDialog.getLatestDialog();
        // The detail text arrives after the dialog opens. Waiting for the battery line means the
        // ID line is checked in a filled dialog.
        SlotJobsTest.until(() -> message(detail).contains("电量：80%"));
        assertTrue(message(detail), message(detail).contains("ID：door1501"));
        detail.dismiss();

        // alarm on, but the doorbell's online record offers no remote upgrade
        shadowOf(page).clickMenuItem(R.id.action_check_update);
        assertEquals("不需要升级", ShadowToast.getTextOfLatestToast());

        shadowOf(page).clickMenuItem(R.id.action_restart_device);
        confirm();
        SlotJobsTest.until(() -> "重启远端设备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重启远端设备成功", ShadowToast.getTextOfLatestToast());
        // The doorbell's own restart counter shows that the request reached its cloud record once.
        assertEquals(1, CatEyeCloud.get("SN1501").restarts);

        shadowOf(page).clickMenuItem(R.id.action_delete);
        confirm();
        SlotJobsTest.until(page::isFinishing);
        assertTrue(page.isFinishing());
        // Deleting also unbinds on the doorbell cloud, leaving this phone with no doorbells there.
        SlotJobsTest.until(() -> CatEyeCloud.of("13800001501").isEmpty());
        assertTrue(CatEyeCloud.of("13800001501").isEmpty());
    }

    /** Clicks the shown row of a list that shows this text, scrolling to it first. */
    static void clickRow(View v, String text) {
        // A short idle lets pending layout run, so lists that were just filled have their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Hidden lists are skipped. Within a shown RecyclerView each position is scrolled to,
        // because findViewHolderForAdapterPosition gives null for rows that are not bound at that
        // moment.
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            // The loop reads the adapter again on each pass and ends at once if the list has none.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && withText(row.itemView, text) != null) {
                    row.itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    // Returns from this list only. A caller walking a ViewGroup goes on with its
                    // other children.
                    return;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickRow(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** From home on the home Wi-Fi: add a device, the cat-eye RSD-MY001W; the bind screen once its client is logged in. */
    static Activity bindScreen(String phone) throws Exception {
        Activity home = DeviceListJobsTest.homeWith(phone);
        // Location permissions are granted before the Wi-Fi info is set, because Android reveals
        // the connected SSID only to apps with location access. "Home" is then set as the phone's
        // connected network.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        // Two clicks, each found by its text in whatever list shows it: first the category row,
        // then the doorbell model inside it.
        clickRow(add.getWindow().getDecorView(), "家居安防");
        clickRow(add.getWindow().getDecorView(), "智能猫眼RSD-MY001W");
        Activity bind = next(add, DeviceBindFenmeNoActivity.class);
        run(300);
        // The wizard's steps in order are: start, the password typed into its field, then the two
        // buttons of the third step. After the last one the screen shows step33View.
        find(bind, R.id.stepBtn1).performClick();
        ((EditText) find(bind, R.id.wifiPwdEt)).setText("wifi-pass");
        find(bind, R.id.stepBtn2).performClick();
        find(bind, R.id.stepBtn31).performClick();
        find(bind, R.id.stepBtn32).performClick();
        return bind;
    }

    @Test
    public void aDoorbellThatReadsTheQrCodeIsBoundToTheAccount() throws Exception {
        CatEyeCloud.doorbell("SN1502", "SN1502");
        Activity bind = bindScreen("13800001502");
        assertTrue(find(bind, R.id.step33View).isShown());

        // The doorbell reports on its cloud that it read this account's QR code, which moves the
        // screen to its success step.
        CatEyeCloud.scan("SN1502", "13800001502");
        SlotJobsTest.until(() -> find(bind, R.id.step4SView).isShown());
        assertTrue(find(bind, R.id.step4SView).isShown());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CatEyeCloud.of("13800001502").size());
    }

    @Test
    public void aBindTheDoorbellNeverAnsweredFailsAndOffersTheHelp() throws Exception {
        Activity bind = bindScreen("13800001503");
        // No scan arrives, so the main looper's clock is moved 61 seconds ahead for the screen to
        // reach its failure step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(find(bind, R.id.step4FView).isShown());
        find(bind, R.id.tipsTv4FHelp).performClick();
        next(bind, BindFenmeNoFailHelpActivity.class);
    }

    /** The page once the doorbell's detail has come (its detail dialog shows it). */
    static Activity pageWithDetail(String phone, String bid) throws Exception {
        Activity page = page(phone, bid, bid);
        shadowOf(page).clickMenuItem(R.id.action_detail);
        Dialog detail = ShadowDialog.getLatestDialog();
        // Waiting for the battery line and then dismissing the dialog hands the caller a page
        // whose doorbell detail has loaded.
        SlotJobsTest.until(() -> message(detail).contains("电量"));
        detail.dismiss();
        return page;
    }

    @Test
    public void theRingtoneAndThePirAlarmAreSetInTheDoorbellsSettings() throws Exception {
        Activity page = pageWithDetail("13800001504", "SN1504");
        shadowOf(page).clickMenuItem(R.id.action_setting);
        Activity settings = next(page, FenmeNoDeviceSettingActivity.class);
        run(300);
        TextView mode = (TextView) find(settings, R.id.mode_text);
        // The doorbell starts on "铃声2". Picking "铃声3" below stores 2 on the cloud record, so the
        // stored value is the label's number minus one.
        assertEquals("铃声2", mode.getText().toString());

        touch(find(settings, R.id.mode_view));
        run(100);
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "铃声3").getParent()).performClick();
        SlotJobsTest.until(() -> "铃声3".contentEquals(mode.getText()));
        assertEquals("铃声3", mode.getText().toString());
        assertEquals(2, CatEyeCloud.get("SN1504").ringtone);

        touch(find(settings, R.id.alarm_setting_view));
        Activity alarms = next(settings, FenmeNoDeviceAlarmsSettingActivity.class);
        run(300);
        // The power icon toggles the alarm. The wait needs both the cloud's alarmEnable at 0 and
        // the success toast.
        find(alarms, R.id.imageView_powerIcon).performClick();
        SlotJobsTest.until(() -> CatEyeCloud.get("SN1504").alarmEnable == 0 && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CatEyeCloud.get("SN1504").alarmEnable);
    }

    @Test
    public void theTopAlarmLevelIsPickedInTheAlarmSettings() throws Exception {
        Activity page = pageWithDetail("13800001510", "SN1510");
        shadowOf(page).clickMenuItem(R.id.action_setting);
        Activity settings = next(page, FenmeNoDeviceSettingActivity.class);
        run(300);
        touch(find(settings, R.id.alarm_setting_view));
        Activity alarms = next(settings, FenmeNoDeviceAlarmsSettingActivity.class);
        TextView level = (TextView) find(alarms, R.id.textView_level);
        SlotJobsTest.until(() -> level.getText().toString().endsWith("级"));
        touch(find(alarms, R.id.layout_level));
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "7级").getParent()).performClick();
        assertEquals("7级", level.getText().toString());
    }

    /** Presses (true) or lets go of (false) a push-to-talk button. */
    static void press(View button, boolean down) {
        // Both events use now as their down time and event time, at point (1,1) with no meta
        // state. Idling afterwards runs whatever the touch handler posts.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVisitorRingsTheCallIsAnsweredTheDoorOpenedAndHungUp() throws Exception {
        CatEyeCloud.bind("13800001505", "SN1505", "SN1505");
        JsonObject lock = DeviceListJobsTest.device(9155, "ATARNaA1001505", "Front lock", true);
        DeviceListJobsTest.homeWith("13800001505", doorbell(1505, "SN1505", "13800001505"), lock);
        // The account's security password is set to "1357" through the cached API, so the keypad
        // entry below can open the lock.
        assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .secondAdd(AppApplication.getInstance().getToken(), new SecondAddRequest("1357", "secret55"))
                .toBlocking().single().isSuccess());

        // ring returns the call's session id, which is the key into the doorbell's calls map
        // checked during the call.
        String sid = CatEyeCloud.ring("SN1505");
        Intent[] started = new Intent[1];
        // The started intent is polled for up to 100 rounds of run(100). Robolectric only records
        // the start, so the call screen is then built from that intent by hand.
        for (int i = 0; i < 100 && started[0] == null; i++) {
            run(100);
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(FenmeNoCallActivity.class.getName(), started[0].getComponent().getClassName());
        Activity call = Robolectric.buildActivity(FenmeNoCallActivity.class, started[0]).setup().get();
        run(300);
        assertTrue(shows(call.getWindow().getDecorView(), call.getString(R.string.fenmeno_go_call_dqy, "SN1505")));

        // answer, then talk while the button is held
        touch(find(call, R.id.fenmeno_call_close));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View talk = find(call, R.id.fenmeno_call_landscape_control_talk);
        press(talk, true);
        // Element 1 of the call's flags is true while the button is held and false once it is let
        // go.
        assertTrue(CatEyeCloud.get("SN1505").calls.get(sid)[1]);
        press(talk, false);
        assertTrue(!CatEyeCloud.get("SN1505").calls.get(sid)[1]);

        // open the door with the security password
        touch(find(call, R.id.fenmeno_call_landscape_control_unlock));
        // A full second is run so the keypad dialog is showing before it is read.
        run(1000);
        AdapterView<?> keypad = ShadowDialog.getLatestDialog().findViewById(R.id.keypad_grid);
        // Grid positions 0, 2, 4 and 6 are the keys 1, 3, 5 and 7, which spell the password set
        // above. Position 11 confirms.
        for (int key : new int[]{0, 2, 4, 6, 11}) { // 1, 3, 5, 7, confirm
            keypad.performItemClick(null, key, key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The unlock shows up as an OPERATE1 value for lock feed 9155 in the app's device cache.
        // The assertion prints the latest toast if that value never comes.
        SlotJobsTest.until(() -> AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(9155, SmartLockSteam.OPERATE1.streamid()) != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9155, SmartLockSteam.OPERATE1.streamid()) != null);

        // hang up
        touch(find(call, R.id.fenmeno_call_landscape_control_finish));
        SlotJobsTest.until(call::isFinishing);
        assertTrue(call.isFinishing());
        // Hanging up removes the session from the doorbell's calls.
        assertTrue(CatEyeCloud.get("SN1505").calls.isEmpty());
    }

    /** The doorbell's call push while the app is in the background is kept in the messages. */
    @Test
    public void aCallPushInTheBackgroundIsListedInMessages() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800045704", doorbell(45704, "SN45704", "13800045704"));
        // Pausing home puts the app in the background before the push arrives. Resuming it
        // afterwards lets the messages tab be opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // The push carries a time one second in the past, in "yy-MM-dd HH:mm:ss" form, along with
        // the doorbell's uuid and user as the list entry has them.
        String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 1000);
        PushManager.send("{\"code\":\"T0006\",\"_t\":\"" + time + "\",\"title\":\"doorbell\",\"content\":\"\","
                + "\"device\":{\"uuid\":\"ATARW3A1SN45704\",\"directuser\":\"13800045704\"}}");
        run(1000);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        find(home, R.id.centerTab4).performClick();
        run(500);
        // The pushed call is listed under the doorbell's name followed by the invitation text.
        assertTrue(shows(home.getWindow().getDecorView(), "SN45704邀请您视频通话。"));
    }

    /** Clicks a view of the page until the screen it opens has started (the page needs the doorbell first). */
    static Activity openFrom(Activity page, int view, Class<? extends Activity> screen) throws Exception {
        // Each poll touches the view again, since the page may not react until the doorbell has
        // loaded. peek leaves the start queued for next to take.
        SlotJobsTest.until(() -> {
            touch(find(page, view));
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        return next(page, screen);
    }

    /** The list's rows once it has any, and the first row clicked into the photo viewer. */
    static Activity viewFirst(Activity records, int list, int rows) throws Exception {
        RecyclerView recycler = (RecyclerView) find(records, list);
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() > 0);
        // Once rows have come the count must match exactly, so a list with too many rows fails at
        // once instead of being waited on.
        assertEquals(rows, recycler.getAdapter().getItemCount());
        // The short idle lets the list lay out; without it the first view holder can be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(records, PhotoViewPagerActivity.class);
    }

    /** The viewer's page number and its first picture. */
    static String shown(Activity viewer) {
        // Gives, for example, "1/2 " followed by the first image path from the intent extra imgs.
        // Callers check the page part by its first four characters.
        return ((TextView) find(viewer, R.id.pageIndexTv)).getText() + " " + viewer.getIntent().getStringArrayListExtra("imgs").get(0);
    }

    @Test
    public void theAlarmAndRingRecordsAndTheCapturedPicturesOpenInThePhotoViewer() throws Exception {
        CatEyeCloud.bind("13800001506", "SN1506", "SN1506");
        String alarm = CatEyeCloud.alarm("SN1506", 2);
        CatEyeCloud.ring("SN1506");
        Activity page = opened("13800001506", "SN1506");

        Activity alarms = openFrom(page, R.id.alarmlistView, FenmeNoAlarmRecordActivity.class);
        String shown = shown(viewFirst(alarms, R.id.recyclerView, 1));
        // The alarm was made with 2 pictures, so the viewer shows page 1 of 2, and the first path
        // ends in the alarm id with _0.png.
        assertTrue(shown, shown.startsWith("1/2 ") && shown.endsWith("-SN1506-" + alarm + "_0.png"));

        Activity rings = openFrom(page, R.id.ringrecodelistView, FenmeNoRingRecordActivity.class);
        shown = shown(viewFirst(rings, R.id.recyclerView, 1));
        assertTrue(shown, shown.startsWith("1/1 ") && shown.contains("-SN1506-ring"));

        // a picture taken while watching the door, then among the captured pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity call = openFrom(page, R.id.callView, FenmeNoCallActivity.class);
        // the video's surface is made once the call has the doorbell; the video opens full screen
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) find(call, R.id.surface)).getFakeSurfaceHolder();
        // The fake surface holder only stores callbacks. Once the call has registered them, each
        // one is told by hand that the surface exists.
        SlotJobsTest.until(() -> !surface.getCallbacks().isEmpty());
        for (SurfaceHolder.Callback c : surface.getCallbacks()) c.surfaceCreated(surface);
        touch(find(call, R.id.fenmeno_call_landscape));
        touch(find(call, R.id.fenmeno_call_landscape_control_capture));
        assertEquals("抓拍成功", ShadowToast.getTextOfLatestToast());
        touch(find(call, R.id.fenmeno_call_landscape_control_finish));
        Activity captured = openFrom(page, R.id.captruelistView, FenmeNoCaptrueActivity.class);
        shown = shown(viewFirst(captured, R.id.messageRv, 1));
        // substring(4) drops "1/1 " and leaves the saved picture's path, whose file must not be
        // empty.
        assertTrue(shown, shown.startsWith("1/1 ") && shown.contains("/RSNAP_") && new java.io.File(shown.substring(4)).length() > 0);
    }

    /** The time the records' first row shows, read as the list writes it. */
    static long firstRowTime(Activity records) throws Exception {
        RecyclerView recycler = (RecyclerView) find(records, R.id.recyclerView);
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String shown = ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.timeTv)).getText().toString();
        // The row shows whole seconds, so the parsed time can fall up to a second before the
        // event. For example, an alarm at 10:00:00.700 shows 10:00:00 and parses 700 ms early,
        // which is why the callers widen their bounds by 1000 ms.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(shown).getTime();
    }

    @Test
    public void theAlarmAndRingRecordsShowWhenTheyHappened() throws Exception {
        CatEyeCloud.bind("13800001509", "SN1509", "SN1509");
        long before = System.currentTimeMillis() - 1000;
        CatEyeCloud.alarm("SN1509", 1);
        CatEyeCloud.ring("SN1509");
        long after = System.currentTimeMillis() + 1000;
        Activity page = opened("13800001509", "SN1509");

        long alarmed = firstRowTime(openFrom(page, R.id.alarmlistView, FenmeNoAlarmRecordActivity.class));
        assertTrue(alarmed + " not between " + before + " and " + after, alarmed >= before && alarmed <= after);
        long rang = firstRowTime(openFrom(page, R.id.ringrecodelistView, FenmeNoRingRecordActivity.class));
        assertTrue(rang + " not between " + before + " and " + after, rang >= before && rang <= after);
    }

    /** The records' first row clicked once the list has rows. */
    static void clickFirst(Activity records, int rows) throws Exception {
        RecyclerView recycler = (RecyclerView) find(records, R.id.recyclerView);
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() == rows);
        assertEquals(rows, recycler.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // What this click does depends on the screen's mode: normally it brings up the alarm's
        // video prompt, and in the edit mode it selects the row.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aVideoAlarmDownloadsItsVideoAndOpensItInThePlayer() throws Exception {
        CatEyeCloud.bind("13800001507", "SN1507", "SN1507");
        // The third argument makes an alarm that has a video, which its row offers to download.
        String alarm = CatEyeCloud.alarm("SN1507", 1, true);
        Activity page = opened("13800001507", "SN1507");
        // a video player on the phone
        android.content.ComponentName player = new android.content.ComponentName("video.player", "video.player.Play");
        android.content.IntentFilter plays = new android.content.IntentFilter(Intent.ACTION_VIEW);
        plays.addCategory(Intent.CATEGORY_DEFAULT);
        plays.addDataType("video/mp4");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(player, plays);

        // FileProvider keeps the folders of the first test that shared a file, and each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();

        Activity alarms = openFrom(page, R.id.alarmlistView, FenmeNoAlarmRecordActivity.class);
        clickFirst(alarms, 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载报警视频后播放?", message(ask));
        // In this dialog the negative button leads on to the download and the player, as the
        // started intent shows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SlotJobsTest.until(() -> shadowOf(alarms).peekNextStartedActivity() != null);
        Intent play = shadowOf(alarms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " video/mp4", play.getAction() + " " + play.getType());
        // The downloaded file is found by the alarm id plus .mp4, the same name the shared URI
        // ends with.
        java.io.File video = download.Mp4DownloadTask.findVideo(alarms, alarm + ".mp4");
        assertTrue(play.getData().toString(), play.getData().toString().endsWith("/" + alarm + ".mp4") && video.length() > 0);
    }

    @Test
    public void alarmRecordsSelectedInTheEditModeAreDeleted() throws Exception {
        CatEyeCloud.bind("13800001508", "SN1508", "SN1508");
        CatEyeCloud.alarm("SN1508", 1);
        String newest = CatEyeCloud.alarm("SN1508", 1);
        Activity page = opened("13800001508", "SN1508");
        Activity alarms = openFrom(page, R.id.alarmlistView, FenmeNoAlarmRecordActivity.class);
        RecyclerView recycler = (RecyclerView) find(alarms, R.id.recyclerView);
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() == 2);

        // The screen fills a RoboMenu itself, so the test holds the items and can see the edit and
        // cancel entries swap visibility.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(alarms);
        alarms.onCreateOptionsMenu(menu);
        assertTrue(alarms.onOptionsItemSelected(menu.findItem(R.id.edit)));
        assertTrue(menu.findItem(R.id.cancel).isVisible() && !menu.findItem(R.id.edit).isVisible());
        assertEquals(View.VISIBLE, find(alarms, R.id.editTool).getVisibility());
        clickFirst(alarms, 2);
        // One selected row gives the delete label the count "删除(1)".
        assertEquals("删除(1)", ((TextView) find(alarms, R.id.deleteTv)).getText().toString());
        find(alarms, R.id.delete).performClick();
        assertEquals("是否删除选择的报警记录", message(ShadowDialog.getLatestDialog()));
        confirm();
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("删除记录成功", ShadowToast.getTextOfLatestToast());
        // With one row left, the last item is the only item. Its id not being the newest shows
        // that the first row, the deleted one, was the newest.
        assertNotEquals(newest, ((FenmeNoAlarmRecordAdapter) recycler.getAdapter()).getLastItem().getAlarmId());

        // all selected once the list has reached its end: the delete-all request (no ids) leaves the doorbell none
        recycler.fling(0, 5000);
        SlotJobsTest.until(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        alarms.onOptionsItemSelected(menu.findItem(R.id.edit));
        find(alarms, R.id.select_all).performClick();
        find(alarms, R.id.delete).performClick();
        assertEquals("是否删除全部报警记录", message(ShadowDialog.getLatestDialog()));
        confirm();
        // The empty reload after deleting everything brings up the no-data toast.
        SlotJobsTest.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyLoadedAlarmRecordSelectedDeletesThoseAndNotTheOlderOnes() throws Exception {
        CatEyeCloud.bind("13800001519", "SN1519", "SN1519");
        for (int i = 0; i < 11; i++) {
            // The 2 ms pause keeps each alarm's millisecond time apart from the one before it.
            Thread.sleep(2);
            CatEyeCloud.alarm("SN1519", 1);
        }
        Activity page = opened("13800001519", "SN1519");
        Activity alarms = openFrom(page, R.id.alarmlistView, FenmeNoAlarmRecordActivity.class);
        RecyclerView recycler = (RecyclerView) find(alarms, R.id.recyclerView);
        // Ten of the eleven come in the first load, as the wait for exactly 10 shows.
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() == 10);
        // the newest ten are loaded and all selected: their ids are sent, and the eleventh stays
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(alarms);
        alarms.onCreateOptionsMenu(menu);
        alarms.onOptionsItemSelected(menu.findItem(R.id.edit));
        find(alarms, R.id.select_all).performClick();
        find(alarms, R.id.delete).performClick();
        assertEquals("是否删除选择的报警记录", message(ShadowDialog.getLatestDialog()));
        confirm();
        SlotJobsTest.until(() -> "删除记录成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the list reloads down to the one older alarm that was not
        // selected.
        SlotJobsTest.until(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(1, recycler.getAdapter().getItemCount());
    }
}
