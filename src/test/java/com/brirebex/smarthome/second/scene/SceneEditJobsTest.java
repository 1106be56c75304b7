/*
 * Tests for the scene editor's icon, validity period, key names and voice-master actions, plus
 * drawing and the template guide. newTimedScene builds the common starting point: a fresh user
 * with a lamp and any extra devices, logged in, on a new scene's editor after a Sunday time
 * condition. addLampAction repeats the lamp's switch action from the create test. Screens are
 * opened and closed through the shared startedForResult and returnResult helpers, so each child's
 * result is returned before its parent is touched. Saved values are checked by querying the
 * server's scene list and scene detail.
 */
package com.brirebex.smarthome.second.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.google.gson.JsonObject;
import cloud.CloudStub;
import com.brirebex.smarthome.view.WeekSelectView;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.Child;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.returnResult;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.rowOfType;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.startedForResult;

/**
 * The scene editor's other parts, reached from the scene tab as a user does: the icon and the
 * validity period of a new timed scene.
 */
public class SceneEditJobsTest extends AppJobs {

    /** Home, scene tab, add, "定时执行" on Sunday: the new scene's editor. */
    static Activity newTimedScene(String phone, JsonObject... devices) throws Exception {
        // Every caller passes a new phone number, so the account and its scenes are its own.
        register(phone, "secret02");
        SceneListJobsTest.bindLamp(phone);
        // Extra devices are bound after the lamp, so they are listed alongside it.
        for (JsonObject device : devices) CloudStub.bindDevice(phone, device);
        Activity home = next(logIn(phone, "secret02"), RsdCenterActivity.class);
        run(1000);
        find(home, R.id.centerTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = next(home, SceneConditionActivity.class);
        ((View) withText(conditions.getWindow().getDecorView(), conditions.getString(R.string.scene_cond_timer)).getParent()).performClick();
        Child time = startedForResult(conditions, SceneCondTimeEditActivity.class);
        ((WeekSelectView) find(time.activity, R.id.weekSelectView)).setWeekdaySelect(0, true);
        touch(find(time.activity, R.id.submitView));
        // The time editor's result must reach the condition screen before it moves on to the
        // editor.
        returnResult(conditions, time);
        Activity detail = next(conditions, SceneDetailActivity.class);
        run(300);
        return detail;
    }

    /**
     * Adds the lamp's open switch as an action. It goes from the editor's action row to the device
     * list, then to the lamp's screen, and returns the results innermost first. The editor must be
     * open and have no pending start.
     */
    static void addLampAction(Activity detail) throws Exception {
        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), "Lamp").getParent()).performClick();
        Child lamp = startedForResult(devices.activity, SceneActionNormalActivity.class);
        run(300);
        rowOfType(lamp.activity, R.id.sceneActionNormalRv, 18052901).findViewById(R.id.openView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(lamp.activity, R.id.submitView).performClick();
        returnResult(devices.activity, lamp);
        returnResult(detail, devices);
    }

    /** A key set before the device's key names arrive stays set when they do. */
    @Test
    public void aKeySetBeforeTheKeyNamesArriveIsKept() throws Exception {
        Activity detail = newTimedScene("13800001280");
        SpeechDeviceKeyAddRequest key = new SpeechDeviceKeyAddRequest();
        key.deviceId = "lamp-1";
        key.keyAlias = "Ceiling";
        key.keyStreamid = "power1";
        key.keyNum = 1;
        // Stores a key alias for the lamp through the API before the action page opens, so the
        // page's key-name request has something to return.
        assertTrue(AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                .speechDeviceKeyAdd(AppApplication.getInstance().getToken(), Collections.singletonList(key))
                .toBlocking().single().isSuccess());
        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), "Lamp").getParent()).performClick();
        // the page asks for the key names as it opens; they arrive only after the tap
        TestScheduler io = new TestScheduler();
        // Only I/O work scheduled while the lamp page starts goes onto the test scheduler, where
        // it waits until triggerActions.
        RxJavaHooks.setOnIOScheduler(s -> io);
        Child lamp = startedForResult(devices.activity, SceneActionNormalActivity.class);
        // Reset at once so that later requests, such as the save, run on the normal I/O scheduler.
        RxJavaHooks.reset();
        // The switch is set while the key-name response is still held back.
        rowOfType(lamp.activity, R.id.sceneActionNormalRv, 18052901).findViewById(R.id.openView).performClick();
        // Releases the held responses; the page now handles the key names after the switch was
        // set.
        io.triggerActions();
        run(300);
        find(lamp.activity, R.id.submitView).performClick();
        // The page only finishes if the submit was accepted with the switch still chosen.
        assertTrue(lamp.activity.isFinishing());
    }

    @Test
    public void aSceneGetsAnIconAndAValidityPeriod() throws Exception {
        Activity detail = newTimedScene("13800001204");

        // The row of type 18042501 holds the scene's icon and its name.
        rowOfType(detail, R.id.sceneDetailRv, 18042501).findViewById(R.id.sceneIconIv).performClick();
        Child icon = startedForResult(detail, SceneIconEditActivity.class);
        RecyclerView icons = (RecyclerView) find(icon.activity, R.id.sceneIconRv);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the icon at adapter position 1; the saved picture URL below shows which file it
        // maps to.
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(detail, icon);

        // The row of type 18042510 opens the validity-period screen.
        touch(rowOfType(detail, R.id.sceneDetailRv, 18042510).findViewById(R.id.itemView));
        Child expiry = startedForResult(detail, SceneExpiryDateActivity.class);
        find(expiry.activity, R.id.submitView).performClick();
        // Submitting without an end date is refused with a toast, and the screen stays open.
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
        touch(find(expiry.activity, R.id.endDateLayout));
        LocalDate end = LocalDate.now().plusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate's count from 1, so a March end date is
        // passed as 2.
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an end date set, submit finishes the screen, which returnResult requires.
        find(expiry.activity, R.id.submitView).performClick();
        returnResult(detail, expiry);

        addLampAction(detail);
        find(detail, R.id.submitView).performClick();
        run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        SceneListResponse.Scene saved = SceneListJobsTest.api().sceneList(AppApplication.getInstance().getToken())
                .toBlocking().single().resultlist.get(0);
        // The scene was never renamed, so it keeps the editor's default name.
        assertEquals("回家模式", saved.name);
        assertTrue(saved.picurl, saved.picurl.endsWith("scene_icon_home.png"));
        // the app dates the scene's start in its own zone (DateTimeUtil: Asia/Shanghai)
        assertEquals(LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString(), saved.dateBeg);
        // The end date is stored as the ISO text of the date picked, ten days ahead.
        assertEquals(end.toString(), saved.dateEnd);
        assertEquals(127, saved.weekValid);
    }

    @Test
    @Config(qualifiers = "ar")
    public void anEndDateIsPickedOnAnArabicPhone() throws Exception {
        Activity detail = newTimedScene("13800001208");
        touch(rowOfType(detail, R.id.sceneDetailRv, 18042510).findViewById(R.id.itemView));
        Child expiry = startedForResult(detail, SceneExpiryDateActivity.class);
        touch(find(expiry.activity, R.id.endDateLayout));
        LocalDate end = LocalDate.now().plusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(expiry.activity, R.id.submitView).performClick();
        // The result extra must still be the plain ISO date, whatever the locale.
        assertEquals(end.toString(), shadowOf(expiry.activity).getResultIntent().getStringExtra("dateend"));
    }

    @Test
    public void theTimeConditionsWeekdaysAreDrawn() throws Exception {
        register("13800001207", "secret02");
        SceneListJobsTest.bindLamp("13800001207");
        Activity home = next(logIn("13800001207", "secret02"), RsdCenterActivity.class);
        run(1000);
        find(home, R.id.centerTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = next(home, SceneConditionActivity.class);
        ((View) withText(conditions.getWindow().getDecorView(), conditions.getString(R.string.scene_cond_timer)).getParent()).performClick();
        View week = find(startedForResult(conditions, SceneCondTimeEditActivity.class).activity, R.id.weekSelectView);
        // Draws the week picker onto a 720×400 bitmap; the test passes as long as drawing does not
        // throw.
        week.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theTabsTemplatePageOpensItsGuide() throws Exception {
        register("13800001205", "secret02");
        // No device is bound here; the scene tab's pager is shown for an account with no scenes.
        Activity home = next(logIn("13800001205", "secret02"), RsdCenterActivity.class);
        run(1000);
        find(home, R.id.centerTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) find(home, R.id.pager);
        // Only the page whose left edge equals the pager's scroll offset is the one on screen, and
        // only that one is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) page.performClick();
        }
        Activity guide = next(home, SceneGuideActivity.class);
        run(300);
        RecyclerView list = (RecyclerView) find(guide, R.id.recyclerView);
        // Scrolling to position 4 binds that row, so its text is in the view tree when checked.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(guide.getWindow().getDecorView(), "客厅灯开关"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The last row's item view closes the guide.
        touch(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.itemView));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theVoiceMastersAlarmIsAnAction() throws Exception {
        JsonObject master = new JsonObject();
        master.addProperty("feedId", 7001);
        master.addProperty("deviceId", "voice-1");
        master.addProperty("uuid", "ATARWBA1");
        master.addProperty("deviceName", "Butler");
        master.addProperty("onLine", true);
        // Together these fields make the bound device a voice master, which opens its own action
        // screen instead of the normal one.
        master.addProperty("mainSubType", 1);
        Activity detail = newTimedScene("13800001206", master);

        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), "Butler").getParent()).performClick();
        Child voice = startedForResult(devices.activity, SceneActionVoiceMasterActivity.class);
        run(300);
        ((View) withText(voice.activity.getWindow().getDecorView(), "声光报警").getParent()).performClick();
        Child alarm = startedForResult(voice.activity, SceneActionNormalActivity.class);
        run(300);
        find(alarm.activity, R.id.submitView).performClick();
        // Three levels deep, so three results are returned, innermost first.
        returnResult(voice.activity, alarm);
        returnResult(devices.activity, voice);
        returnResult(detail, devices);
        // The name must be set before saving; here it is entered through the same dialog as in the
        // create test.
        touch(rowOfType(detail, R.id.sceneDetailRv, 18042501).findViewById(R.id.nameLayout));
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SceneCreateJobsTest.editText(nameDialog.getWindow().getDecorView()).setText("Alarm");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(detail, R.id.submitView).performClick();
        run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String token = AppApplication.getInstance().getToken();
        String id = SceneListJobsTest.api().sceneList(token).toBlocking().single().resultlist.get(0).id;
        // Reads the scene's id from the list, then fetches its detail to see the stored task.
        SceneDetailResponse.Task task = SceneListJobsTest.api().sceneDetail(token, id).toBlocking().single().result.scenetasks.get(0);
        assertEquals("ATARWBA1", task.uuid);
        // The task targets the voice master's uuid, and its action carries the alarm stream.
        assertTrue(task.action, task.action.contains("stream_voice_alarm"));
    }
}
