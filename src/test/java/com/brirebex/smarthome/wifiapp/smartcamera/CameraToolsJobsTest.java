/*
 * Drives the app's camera screens under Robolectric: cloud playback by day (listing, playing,
 * pausing and failing clips), the scene call push and its call screen, adding a camera by scanning
 * its label and putting it on Wi-Fi, opening the camera service by SMS, and browsing snapshots
 * kept on the phone. Each test first seeds CameraPaths or EZOpenSDK state (cloud clips, pairing,
 * service state), then signs a user in, builds the screen and polls the main looper with until
 * until the views, toasts or recorded state show the result. Helpers build the SDK's device object
 * by reflection and the intents the screens expect. One test routes RxJava's computation scheduler
 * to a TestScheduler, so realClock resets the hooks after every test.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsPlayCallbackActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CameraStorageUtils;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.CameraPaths;
import com.brirebex.smarthome.wifiapp.main.myscene.ThirdDeviceCallActivity;
import com.igexin.sdk.PushManager;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.R;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Cameras: playback by day (listing and playing clips), settings, adding, local files, the cloud service, the call push. */
public class CameraToolsJobsTest extends AppJobs {

    /**
     * Virtual time for RxJava's computation scheduler: it moves only through advanceTimeBy, so the
     * Wi-Fi search's one-second ticks can be run without waiting in real time. Only the test that
     * installs it through RxJavaHooks uses it.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        // Puts RxJava's default schedulers back, so the TestScheduler hook set by one test does
        // not carry into later tests, where computation work would then wait on a clock nobody
        // advances.
        RxJavaHooks.reset();
    }

    /** Waits (5 s at most) while the looper runs until the condition holds. */
    private static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no looper
        // time; at most 25 rounds of run(200) give the 5 s. The final recheck lets a timeout come
        // back as false for the caller's assertion.
        for (int i = 0; i < 25 && !condition.getAsBoolean(); i++) run(200);
        return condition.getAsBoolean();
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the field
     * must be declared there or NoSuchFieldException is thrown.
     */
    private static void set(Object on, String field, Object value) throws Exception {
        Field f = on.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(on, value);
    }

    /** An Ezviz camera with one channel, as the Ezviz SDK hands it to the app. */
    @SuppressWarnings("unchecked")
    private static EZDeviceInfo ezviz(String serial) throws Exception {
        // The channel and the device carry the same serial, and the channel is number 1.
        EZCameraInfo channel = new EZCameraInfo();
        set(channel, "deviceSerial", serial);
        set(channel, "cameraNo", 1);
        EZDeviceInfo device = new EZDeviceInfo();
        set(device, "deviceSerial", serial);
        // The list is read and appended to rather than replaced, so this relies on a new
        // EZDeviceInfo already holding a non-null list; the unchecked cast is why the method
        // suppresses the warning.
        Field list = EZDeviceInfo.class.getDeclaredField("cameraInfoList");
        list.setAccessible(true);
        ((List<EZCameraInfo>) list.get(device)).add(channel);
        return device;
    }

    /** A new user who agreed at the start (the Ezviz SDK starts then) and logged in. */
    private static void startedAndLoggedIn(String phone) throws Exception {
        // The ABI list and the phone-state permission are set before the splash, so the start-up
        // that runs after agreeing sees them.
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Order matters: agree at the splash, then register the account, then log in with the same
        // phone and password.
        agreeBoth(splash());
        register(phone, "secret14");
        logIn(phone, "secret14");
    }

    private static Activity playback(String serial) throws Exception {
        // The playback screen reads the UUID, the prefix ATARW4A6 followed by the serial, and the
        // device object under EZDEVINFO; setup() runs it through create, start and resume.
        Intent intent = new Intent(AppApplication.getInstance(), YsPlayCallbackActivity.class)
                .putExtra("UUID", "ATARW4A6" + serial).putExtra("EZDEVINFO", ezviz(serial));
        return Robolectric.buildActivity(YsPlayCallbackActivity.class, intent).setup().get();
    }

    /**
     * Yesterday at hour:minute:00 local time, with milliseconds left as they are now;
     * yesterdayAt(8, 15) is a clip the list shows as 08:15. Yesterday is always in the past,
     * whatever time the test runs.
     */
    private static long yesterdayAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void anEzvizCameraPlaysBackTheClipsItsCloudKeptByDay() throws Exception {
        // Two clips are kept, 08:15 to 08:20 and 09:40 to 09:45, before the user logs in, so the
        // cloud already holds them when the screen asks.
        CameraPaths.cloudRecorded("CB1420001", yesterdayAt(8, 15), yesterdayAt(8, 20));
        CameraPaths.cloudRecorded("CB1420001", yesterdayAt(9, 40), yesterdayAt(9, 45));
        startedAndLoggedIn("13800001421");

        Activity play = playback("CB1420001");
        View list = find(play, R.id.historyRecordRV);
        // Once 09:40 shows, the list has loaded, so 08:15 is checked without waiting again.
        assertTrue("the clips are listed", until(() -> shows(list, "09:40")));
        assertTrue(shows(list, "08:15"));
    }

    /** A user's camera whose cloud kept one clip yesterday at 08:15: its playback, the clip tapped. */
    private static Activity clipTapped(String serial, String phone) throws Exception {
        // The clip is seeded before the login so the playback screen finds it on its first load.
        CameraPaths.cloudRecorded(serial, yesterdayAt(8, 15), yesterdayAt(8, 20));
        startedAndLoggedIn(phone);

        Activity play = playback(serial);
        View list = find(play, R.id.historyRecordRV);
        assertTrue(until(() -> shows(list, "08:15")));
        ((View) withText(list, "08:15").getParent()).performClick();
        return play;
    }

    @Test
    public void aClipTheCloudKeepsPlaysWhenTapped() throws Exception {
        Activity play = clipTapped("CB1420008", "13800001428");
        View loading = find(play, R.id.h_5_media_header_hint_bc);
        // Right after the tap the loading hint shows; it goes away only once playback starts.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue("it plays", until(() -> loading.getVisibility() == View.GONE));
    }

    @Test
    public void aPlayingClipPausesAndPlaysOnAndItsSoundGoesOffAndOnByItsKeys() throws Exception {
        Activity play = clipTapped("CB1420010", "13800001430");
        // Playback must be running before the pause key is touched, or the first touch would not
        // be a pause.
        assertTrue(until(() -> EZPlayer.playingBack("CB1420010")));
        touch(find(play, R.id.playPauseIv));
        assertFalse("paused", EZPlayer.playingBack("CB1420010"));
        touch(find(play, R.id.playPauseIv));
        assertTrue("plays on", EZPlayer.playingBack("CB1420010"));

        touch(find(play, R.id.soundOnOffIv));
        // Sound off is checked in LocalInfo's stored setting, not only in the player, so it holds
        // for the next playback too.
        assertFalse("sound off, and kept off", LocalInfo.getInstance().isSoundOpen());
        touch(find(play, R.id.soundOnOffIv));
        assertTrue("sound on", EZPlayer.soundOn("CB1420010"));
        assertTrue(LocalInfo.getInstance().isSoundOpen());
    }

    @Test
    public void aClipPausedByItsKeyStaysPausedWhenThePlaybackScreenComesBack() throws Exception {
        CameraPaths.cloudRecorded("CB1420016", yesterdayAt(8, 15), yesterdayAt(8, 20));
        startedAndLoggedIn("13800001436");
        Intent intent = new Intent(AppApplication.getInstance(), YsPlayCallbackActivity.class)
                .putExtra("UUID", "ATARW4A6CB1420016").putExtra("EZDEVINFO", ezviz("CB1420016"));
        // The controller is kept so the same screen can be paused and resumed later.
        ActivityController<YsPlayCallbackActivity> screen = Robolectric.buildActivity(YsPlayCallbackActivity.class, intent).setup();
        View list = find(screen.get(), R.id.historyRecordRV);
        assertTrue(until(() -> shows(list, "08:15")));
        ((View) withText(list, "08:15").getParent()).performClick();
        assertTrue(until(() -> EZPlayer.playingBack("CB1420016")));
        touch(find(screen.get(), R.id.playPauseIv));

        // Pausing and resuming the screen must not restart a clip the user paused by its key.
        screen.pause().resume();
        assertFalse("still paused", EZPlayer.playingBack("CB1420016"));
    }

    @Test
    public void aClipTheCloudNoLongerKeepsFailsToPlay() throws Exception {
        CameraPaths.cloudRecorded("CB1420009", yesterdayAt(8, 15), yesterdayAt(8, 20));
        startedAndLoggedIn("13800001429");

        Activity play = playback("CB1420009");
        View list = find(play, R.id.historyRecordRV);
        assertTrue(until(() -> shows(list, "08:15")));
        // The cloud drops the clip after the list loaded, so the row is still there but playing it
        // fails.
        CameraPaths.cloudCleared("CB1420009");
        ((View) withText(list, "08:15").getParent()).performClick();
        assertTrue(until(() -> play.getString(R.string.err_play_failed).equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the loading hint is hidden again, not left spinning.
        assertEquals(View.GONE, find(play, R.id.h_5_media_header_hint_bc).getVisibility());
    }

    @Test
    public void aCameraWithoutCloudStorageSaysSoAndListsNothing() throws Exception {
        startedAndLoggedIn("13800001422");

        Activity play = playback("CB1420002");
        View list = find(play, R.id.historyRecordRV);
        // The message must be a row of the list and also visible: isShown is true only if the view
        // and all its ancestors are visible.
        assertTrue(until(() -> shows(list, "未开通云存储") && withText(list, "未开通云存储").isShown()));
        assertEquals("当前设备未开通云存储", ShadowToast.getTextOfLatestToast());
    }

    /** The cloud's push when a scene turns a camera to the user (code T0006), sent a second ago. */
    private static void cameraCall(String uuid) {
        // Without scene actions the content is an empty JSON array.
        cameraCall(uuid, "[]");
    }

    /** The same push, its scene's camera actions (a preset) as content. */
    private static void cameraCall(String uuid, String content) {
        // The time is formatted as yy-MM-dd HH:mm:ss one second before now. The content is put
        // into the JSON string unescaped, so callers must escape its quotes themselves.
        String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - 1000);
        PushManager.send("{\"code\":\"T0006\",\"_t\":\"" + time + "\",\"title\":\"camera\",\"content\":\"" + content + "\","
                + "\"device\":{\"uuid\":\"" + uuid + "\",\"type\":\"camera\"}}");
    }

    @Test
    public void aCameraCallPushOpensTheCallScreenForThatCamera() throws Exception {
        // Uses DeviceListJobsTest's helpers to sign a user in with this camera among their
        // devices.
        Activity home = DeviceListJobsTest.homeWith("13800001423",
                DeviceListJobsTest.device(1423, "ATARW4A6CB1420003", "Door camera", true));

        cameraCall("ATARW4A6CB1420003");
        // Peek waits without removing the intent; getNextStartedActivity then takes it off the
        // queue.
        assertTrue(until(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(ThirdDeviceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("ATARW4A6CB1420003", call.getStringExtra("UUID"));
    }

    /** The call screen names the camera; answering opens its live view at the pushed preset, hanging up ends the call. */
    @Test
    public void aCameraCallIsAnsweredIntoTheCamerasLiveViewOrHungUp() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001438",
                DeviceListJobsTest.device(1438, "ATARW4A6CB1420018", "Door camera", true));

        // In Java \\\" yields \" in the JSON, so the content string decodes to
        // [{"stream_id":"preset","current_value":"2"}], the preset 2 the answer carries on as the
        // PRESET extra.
        cameraCall("ATARW4A6CB1420018", "[{\\\"stream_id\\\":\\\"preset\\\",\\\"current_value\\\":\\\"2\\\"}]");
        assertTrue(until(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity call = next(home, ThirdDeviceCallActivity.class);
        assertTrue(shows(call.getWindow().getDecorView(), "Door camera"));
        find(call, R.id.answerBtn).performClick();
        Intent play = shadowOf(call).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ATARW4A6CB1420018", play.getStringExtra("UUID"));
        assertEquals(2, play.getIntExtra("PRESET", -1));
        // Answering starts the live view and closes the call screen.
        assertTrue(call.isFinishing());

        // The first call screen has finished, so a new one is built from the same intent to try
        // hanging up.
        Activity again = Robolectric.buildActivity(ThirdDeviceCallActivity.class, call.getIntent()).setup().get();
        find(again, R.id.hangUpBtn).performClick();
        assertTrue(again.isFinishing());
        // Hanging up closes the screen without starting any other.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** Logs in and scans a camera's label from the add screen, which goes on from there. */
    private static Activity scannedFromAdd(String phone, String label) throws Exception {
        // The ABI list is set before the account is made, and the camera permission is granted
        // before scanning, so the add screen's scan can start.
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        register(phone, "secret14");
        Activity home = next(logIn(phone, "secret14"), RsdCenterActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        find(add, R.id.qmui_rsd_device_add_scan).performClick();
        // startActivityForResult also records the scan intent among started activities; popping it
        // here leaves that queue holding only what the scan result leads to.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        // The scanned label is handed back as the "result" extra: "ys", the serial, a code and the
        // model, separated by spaces.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", label));
        // Its boolean is not checked here; callers read the started screen through next, which
        // fails if none was started.
        until(() -> shadowOf(add).peekNextStartedActivity() != null);
        return add;
    }

    @Test
    public void aCameraNotYetOnTheNetworkIsPutOnWifiAndBound() throws Exception {
        // The camera joins only with this Wi-Fi name and password; the later test that types
        // wifi12345 therefore never sees it join.
        EZOpenSDK.cameraInPairing("DF1420004", "HQPMKB6E", "Home", "wifi1234");
        Activity add = scannedFromAdd("13800001424", "ys DF1420004 HQPMKB6E CS-C2");

        Activity config = next(add, BindCameraAndConfigNetActivity.class);
        ((EditText) find(config, R.id.ssidEt)).setText("Home");
        ((EditText) find(config, R.id.pwdEt)).setText("wifi1234");
        touch(find(config, R.id.startBtn));
        assertTrue(until(() -> shadowOf(config).peekNextStartedActivity() != null));
        assertEquals("摄像头网络配置成功！", ShadowToast.getTextOfLatestToast());
        // After a successful configuration the config screen closes and hands over to the bind
        // screen.
        assertTrue(config.isFinishing());
        Activity bind = next(config, DeviceBindThirdpartActivity.class);
        find(bind, R.id.device_bind_bt).performClick();
        assertTrue(until(bind::isFinishing));
        assertEquals("13800001424", CameraPaths.owner("DF1420004"));
        // The bound camera reaches the home list's device cache under its own UUID, waited for
        // because it arrives after the bind screen closes.
        assertTrue("the home list has it", until(() ->
                AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A2DF1420004") != null));
    }

    @Test
    public void aCameraThatNeverJoinsTheWifiIsOfferedToBeAddedAnywayAfterTheSearch() throws Exception {
        EZOpenSDK.cameraInPairing("DF1420013", "HQPMKB6H", "Home", "wifi1234");
        Activity add = scannedFromAdd("13800001433", "ys DF1420013 HQPMKB6H CS-C2");

        Activity config = next(add, BindCameraAndConfigNetActivity.class);
        ((EditText) find(config, R.id.ssidEt)).setText("Home");
        ((EditText) find(config, R.id.pwdEt)).setText("wifi12345");
        // Installed after the config screen is open but before start is touched, so the search's
        // timers are scheduled on clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        touch(find(config, R.id.startBtn));
        // Lets the main looper take the start touch before virtual time moves.
        run(300);
        // the search ticks once a second; a few at a time, as the main looper takes them
        for (int t = 0; t < 300 && !shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍然添加"); t += 5) {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            run(50);
        }
        assertTrue("offered after the search's 150 s", shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍然添加"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(200);
        // next asserts the bind screen was started from the config screen.
        next(config, DeviceBindThirdpartActivity.class);
    }

    @Test
    public void withoutAWifiNameNoCameraIsConfigured() throws Exception {
        Activity add = scannedFromAdd("13800001426", "ys DF1420006 HQPMKB6F CS-C2");

        Activity config = next(add, BindCameraAndConfigNetActivity.class);
        ((EditText) find(config, R.id.ssidEt)).setText("");
        touch(find(config, R.id.startBtn));
        // Long enough for any configuration to start, so its absence is meaningful.
        run(1500);
        assertEquals(config.getString(R.string.hik_input_wifi_name_please), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(config).peekNextStartedActivity());
        // With no Wi-Fi name the config screen stays open for the user to fill it in.
        assertTrue(!config.isFinishing());
    }

    @Test
    public void aUserWithoutTheCameraServiceOpensItBySmsWhenAddingACamera() throws Exception {
        // The user's camera service is marked not opened before login, so adding a camera meets
        // the SMS dialog.
        CameraPaths.serviceNotOpened("13800001427");
        CameraPaths.cameraOnline("CB1420007", "VJNNTR3D");
        scannedFromAdd("13800001427", "ys CB1420007 VJNNTR3D CS-C6Wi");

        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        touch(withText(dialog.getWindow().getDecorView(), "获取验证码"));
        // The code is read back from CameraPaths once the request reaches it, then typed into the
        // dialog.
        assertTrue(until(() -> CameraPaths.smsCode("13800001427") != null));
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText(CameraPaths.smsCode("13800001427"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> "开通萤石服务成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful opening consumes the code, so none remains for this phone.
        assertEquals(null, CameraPaths.smsCode("13800001427"));
    }

    private static void snapshot(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16×9 bitmap compressed to JPEG at quality 80 gives a real, decodable image file.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    @Test
    public void theSnapshotsKeptOnThePhoneAreBrowsedWithoutThePreviewFrame() throws Exception {
        // External storage is reported mounted before the capture folder is resolved and written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        register("13800001425", "secret14");
        Activity home = next(logIn("13800001425", "secret14"), RsdCenterActivity.class);
        snapshot(new File(CameraStorageUtils.getYsCaptureFolder("CB1420005"), "20261215080000.jpg"));
        // Two files in the folder: one named by date and time, and camera_preview.jpg.
        snapshot(new File(CameraStorageUtils.getYsCaptureFolder("CB1420005"), "camera_preview.jpg"));
        CameraModel camera = new CameraModel("CB1420005", "", "");
        camera.setDevType(CameraTypeInfo.TYPE_CAMERA_YS);

        VideoHistoryActivity.start(home, camera);
        Activity history = next(home, VideoHistoryActivity.class);
        androidx.recyclerview.widget.RecyclerView photos = (androidx.recyclerview.widget.RecyclerView) find(history, R.id.rv_image);
        assertTrue(until(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() > 0));
        // Waits a little longer after the first item appears so a late-added second item would
        // also be counted.
        run(300);
        // Exactly one item: camera_preview.jpg is not among the browsed snapshots.
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
