/*
 * Walks the offline gateway flows through the app's screens under Robolectric, with a GatewayStub
 * answering the app. The flows cover scenes built from a condition and an action (checked in what
 * gateway.scene(name) holds), the clock hub's alarm, backlight and readings, and IR remotes kept
 * on the hub. Screens opened for a result are chained by hand: forResult() opens the started
 * screen and keeps its intent in a one-slot array, and back() hands the finished screen's result
 * code and intent to the opener, then idles the main looper. Results must go back innermost first,
 * the way Android unwinds them. List rows are found through position() and tap(), by the class of
 * their adapter item rather than by index.
 */
package com.brirebex.offlinegateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.offlinegateway.activity.OfflineClockBackLightActivity;
import com.brirebex.offlinegateway.activity.OfflineClockDetailsActivity;
import com.brirebex.offlinegateway.activity.OfflineClockSettingActivity;
import com.brirebex.offlinegateway.scene.activity.SceneActionActivity;
import com.brirebex.offlinegateway.scene.activity.SceneActionNormalActivity;
import com.brirebex.offlinegateway.scene.activity.SceneCondDeviceEditActivity;
import com.brirebex.offlinegateway.scene.activity.SceneCondTempHumEditActivity;
import com.brirebex.offlinegateway.scene.activity.SceneConditionActivity;
import com.brirebex.offlinegateway.scene.activity.SceneDetailActivity;
import com.brirebex.offlinegateway.scene.activity.SceneGuideActivity;
import com.brirebex.offlinegateway.scene.condition.CondTouchEntity;
import com.brirebex.offlinegateway.scene.activity.SceneIconEditActivity;
import com.brirebex.offlinegateway.scene.edit.SceneActionAddEntity;
import com.brirebex.offlinegateway.scene.edit.SceneActionDeviceEntity;
import com.brirebex.offlinegateway.scene.edit.SceneExpiryDateEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideSubmitEntity;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.offline.OfflineInfraredDetailsActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.KKAcJobsTest;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.customwheelpicker.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayStub;

/**
 * The LAN gateway stand-in, reached from the offline home as a user
 * reaches them: an offline scene made from a condition and an action and then edited; the clock
 * hub's alarm and backlight; an IR remote kept on the clock hub whose key goes to the gateway.
 */
public class GatewaySceneClockRemoteJobsTest extends LanGatewayJobs {

    /**
     * Uuid of the sensor added as Hall sensor. SWITCH comes from LanGatewayJobs.
     */
    static final String SENSOR = "ATARZ6A10000000000000051";

    /** The screen of this type that from started for a result, opened; its result goes back by back(). */
    private Activity forResult(Activity from, Class<? extends Activity> type, Intent[] intent) throws InterruptedException {
        // started() gives the intent the screen was started with, or null, so the assert turns a
        // screen that never opened into a named failure. The intent is returned through intent[0]
        // because back() needs it as the request being answered.
        intent[0] = started(from, type);
        assertNotNull(type.getSimpleName() + " opens", intent[0]);
        return open(type, intent[0]);
    }

    /** The finished screen's result handed to the screen that started it, as Android does. */
    private static void back(Activity to, Intent started, Activity from) {
        // Only a screen that has finished may hand back its result, so one that stayed open fails
        // here instead of passing on a half-set result.
        assertTrue(from.getClass().getSimpleName() + " is done", from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling the main looper runs whatever the result handling posted before the next step
        // looks at the opener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the list's first item of this type, -1 if none. */
    private static int position(Activity screen, int listId, Class<?> item) {
        // Both casts assume a RecyclerView backed by a BaseQuickAdapter. The scan runs over the
        // adapter's data, not the views on screen, so rows that are scrolled away are found too.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) find(screen, listId)).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (item.isInstance(adapter.getData().get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Touches the view with this id in the row of the list whose item is of this type. */
    private static void tap(Activity screen, int listId, Class<?> item, int viewId) {
        RecyclerView list = (RecyclerView) find(screen, listId);
        int at = position(screen, listId, item);
        // A missing row fails with its item's class name instead of reaching a -1 position.
        assertTrue("a " + item.getSimpleName() + " row", at >= 0);
        // Scrolling and idling lay the row out first, since findViewHolderForAdapterPosition gives
        // null for a row with no bound view holder.
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        touch(list.findViewHolderForAdapterPosition(at).itemView.findViewById(viewId));
    }

    /**
     * In the scene editor: its name from the icon page, and the action the hall light's key on (the
     * gateway has told which switch keys scenes use). Gives the name.
     */
    private String namedWithTheHallLightOn(Activity detail) throws InterruptedException {
        // The name row opens the icon page. Clicking its first icon sets a result whose name extra
        // is the scene's name, which is read before back() so the caller can look the scene up on
        // the gateway later.
        tap(detail, R.id.sceneDetailRv, com.brirebex.offlinegateway.scene.edit.SceneTopEntity.class, R.id.nameLayout);
        Intent[] iconIntent = {null};
        Activity icons = forResult(detail, SceneIconEditActivity.class, iconIntent);
        ((RecyclerView) find(icons, R.id.sceneIconRv)).getChildAt(0).performClick();
        String name = shadowOf(icons).getResultIntent().getStringExtra("name");
        back(detail, iconIntent[0], icons);

        // The add-action row opens the device list, the Hall light row opens its action page, and
        // openView there chooses on.
        tap(detail, R.id.sceneDetailRv, SceneActionAddEntity.class, R.id.itemView);
        Intent[] actionsIntent = {null};
        Activity devices = forResult(detail, SceneActionActivity.class, actionsIntent);
        row(devices.getWindow().getDecorView(), "Hall light").findViewById(R.id.itemView).performClick();
        Intent[] actionIntent = {null};
        Activity action = forResult(devices, SceneActionNormalActivity.class, actionIntent);
        ((RecyclerView) find(action, R.id.sceneActionNormalRv)).getChildAt(0).findViewById(R.id.openView).performClick();
        // Lets the openView click settle before submitView reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        find(action, R.id.submitView).performClick();
        // Results unwind innermost first: the action page answers the device list, and only then
        // does the finished device list answer the editor.
        back(devices, actionIntent[0], action);
        back(detail, actionsIntent[0], devices);
        return name;
    }

    @Test
    public void anOfflineSceneIsMadeFromAConditionAndAnActionThenEdited() throws Exception {
        // Hall light starts with power1 2 and the sensor with state1 2, so the values of 1 saved
        // below can only come from the choices made on the pages.
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        gateway.addSubDevice(SENSOR, "Hall sensor", "state1", "2");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        // The sensor's name must be on the home page before any tab is touched.
        until(() -> shows(root, "Hall sensor"));
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a preset scene's guide opens from the banner; its last row closes it
        touch(((ViewPager) find(home, R.id.img_viewpager)).getChildAt(0));
        // The preset guide is opened from its started intent, and its submit row must finish it.
        // Nothing else about it is checked.
        Activity guide = open(SceneGuideActivity.class, started(home, SceneGuideActivity.class));
        tap(guide, R.id.recyclerView, SceneGuideSubmitEntity.class, R.id.itemView);
        assertTrue(guide.isFinishing());

        touch(find(home, R.id.main_center_add_scene));
        Activity conditions = open(SceneConditionActivity.class, started(home, SceneConditionActivity.class));

        // the condition: someone passes the hall sensor
        View condRoot = conditions.getWindow().getDecorView();
        // the switch is listed once the gateway has told which of its keys scenes use
        until(() -> shows(condRoot, "Hall sensor") && shows(condRoot, "Hall light"));
        // The sensor's row opens its condition page for a result. 有人经过 (someone passes) is the
        // choice saved below as state1 = 1.
        row(condRoot, "Hall sensor").findViewById(R.id.itemView).performClick();
        Intent[] condIntent = {null};
        Activity condEdit = forResult(conditions, SceneCondDeviceEditActivity.class, condIntent);
        row(condEdit.getWindow().getDecorView(), "有人经过").performClick();
        back(conditions, condIntent[0], condEdit);
        // The editor is opened from the condition page's started intent, not for a result, with
        // the condition already in place.
        Activity detail = open(SceneDetailActivity.class, started(conditions, SceneDetailActivity.class));

        String name = namedWithTheHallLightOn(detail);

        // Submitting sends the scene to the gateway. The editor finishing marks the save, and the
        // home list must then show the new name.
        find(detail, R.id.submitView).performClick();
        until(detail::isFinishing);
        assertTrue("saved, the editor closes", detail.isFinishing());
        until(() -> shows(root, name));
        JsonObject saved = gateway.scene(name);
        // scenecondits[0] holds the sensor stream and the chosen value, state1 and 1.
        // scenetasks[0].action is itself a JSON string, so its current_value is matched as text: 1
        // for on.
        assertEquals("state1", saved.getAsJsonArray("scenecondits").get(0).getAsJsonObject().get("streamid").getAsString());
        assertEquals("1", saved.getAsJsonArray("scenecondits").get(0).getAsJsonObject().get("value").getAsString());
        assertTrue(saved.getAsJsonArray("scenetasks").get(0).getAsJsonObject().get("action").getAsString()
                .contains("\"current_value\":\"1\""));

        // edited: opened from the list (read from the gateway), its action turned to off
        shadowOf(Looper.getMainLooper()).idle();
        touch(row(root, name).findViewById(R.id.itemView));
        Activity edit = open(SceneDetailActivity.class, started(home, SceneDetailActivity.class));
        // The action row is awaited because the reopened editor fills its list from what it reads
        // back from the gateway.
        until(() -> position(edit, R.id.sceneDetailRv, SceneActionDeviceEntity.class) >= 0);
        tap(edit, R.id.sceneDetailRv, SceneActionDeviceEntity.class, R.id.itemView);
        Intent[] actionIntent = {null};
        Activity change = forResult(edit, SceneActionNormalActivity.class, actionIntent);
        ((RecyclerView) find(change, R.id.sceneActionNormalRv)).getChildAt(0).findViewById(R.id.closeView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // closeView chose off, and submit hands it back to the editor. After saving, current_value
        // must be 2, the same value power1 began with.
        find(change, R.id.submitView).performClick();
        back(edit, actionIntent[0], change);
        find(edit, R.id.submitView).performClick();
        until(edit::isFinishing);
        assertTrue(edit.isFinishing());
        JsonObject edited = gateway.scene(name);
        assertTrue(edited.getAsJsonArray("scenetasks").get(0).getAsJsonObject().get("action").getAsString()
                .contains("\"current_value\":\"2\""));
        // Editing the action must leave the condition as it was.
        assertEquals("still its condition", "state1",
                edited.getAsJsonArray("scenecondits").get(0).getAsJsonObject().get("streamid").getAsString());
    }

    /** An offline scene whose condition is a temperature below a value on the climate sensor is saved. */
    @Test
    public void anOfflineSceneWithATemperatureConditionIsSaved() throws Exception {
        String climate = "ATARZ8A10000000000000262";
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        // A climate sensor reporting temperature1 23.4 and humidity1 55.4.
        gateway.addSubDevice(climate, "Bedroom climate", "temperature1", "23.4", "humidity1", "55.4");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        until(() -> shows(root, "Bedroom climate"));
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = open(SceneConditionActivity.class, started(home, SceneConditionActivity.class));

        // the condition: the bedroom below the temperature the wheel shows
        View condRoot = conditions.getWindow().getDecorView();
        // Both the climate sensor and the switch must be listed before the sensor row is tapped.
        until(() -> shows(condRoot, "Bedroom climate") && shows(condRoot, "Hall light"));
        row(condRoot, "Bedroom climate").findViewById(R.id.itemView).performClick();
        Intent[] condIntent = {null};
        Activity condEdit = forResult(conditions, SceneCondDeviceEditActivity.class, condIntent);
        // 温度 (temperature) opens the temperature page for a result, nested inside the device
        // condition page's own result.
        row(condEdit.getWindow().getDecorView(), "温度").performClick();
        Intent[] tempIntent = {null};
        Activity temp = forResult(condEdit, SceneCondTempHumEditActivity.class, tempIntent);
        // a finger on the row's text 小于
        touch(withText(row(temp.getWindow().getDecorView(), "小于"), "小于"));
        // The wheel's index is 15 above the value sent: index 38 gives 38 - 15 = 23, so value is
        // "23". It is read after 小于 (less than) is chosen and before submit, as what the gateway
        // must receive.
        String value = String.valueOf(((ScaleWheelView) find(temp, R.id.wheelView)).getCurrentIndex() - 15);
        touch(find(temp, R.id.submitView));
        // Two results unwind in order: the temperature page answers the device condition page,
        // which then answers the condition list.
        back(condEdit, tempIntent[0], temp);
        back(conditions, condIntent[0], condEdit);
        Activity detail = open(SceneDetailActivity.class, started(conditions, SceneDetailActivity.class));

        String name = namedWithTheHallLightOn(detail);

        find(detail, R.id.submitView).performClick();
        until(detail::isFinishing);
        assertTrue("saved, the editor closes", detail.isFinishing());
        JsonObject condition = gateway.scene(name).getAsJsonArray("scenecondits").get(0).getAsJsonObject();
        assertEquals("temperature1", condition.get("streamid").getAsString());
        assertEquals(value, condition.get("value").getAsString());
        // The saved condition has temperature1 as its stream, the wheel's value, and operation 1
        // after 小于 was chosen.
        assertEquals(1, condition.get("operation").getAsInt());
    }

    /** The editor keeps a scene without a name, or without an action, from the gateway. */
    @Test
    public void aSceneWithoutANameOrAnActionIsNotSaved() throws Exception {
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        Activity home = offlineHome();
        until(() -> shows(home.getWindow().getDecorView(), "Hall light"));
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = open(SceneConditionActivity.class, started(home, SceneConditionActivity.class));
        // run by a tap
        tap(conditions, R.id.sceneCondRv, CondTouchEntity.class, R.id.itemView);
        Activity detail = open(SceneDetailActivity.class, started(conditions, SceneDetailActivity.class));

        // With no name yet, submit is refused with the toast 场景名称为空 (the scene name is empty).
        find(detail, R.id.submitView).performClick();
        assertEquals("场景名称为空", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.sceneDetailRv, com.brirebex.offlinegateway.scene.edit.SceneTopEntity.class, R.id.nameLayout);
        Intent[] iconIntent = {null};
        Activity icons = forResult(detail, SceneIconEditActivity.class, iconIntent);
        ((RecyclerView) find(icons, R.id.sceneIconRv)).getChildAt(0).performClick();
        // The picked name is kept only to check at the end that the gateway holds no scene under
        // it.
        String name = shadowOf(icons).getResultIntent().getStringExtra("name");
        back(detail, iconIntent[0], icons);
        find(detail, R.id.submitView).performClick();
        // With a name but no action, submit is refused again, now with 最少需要一个执行动作 (at least one
        // action is needed).
        assertEquals("最少需要一个执行动作", ShadowToast.getTextOfLatestToast());

        // Gives any late save time to happen before the editor and the gateway are checked.
        run(300);
        assertFalse(detail.isFinishing());
        assertNull("nothing went to the gateway", gateway.scene(name));
    }

    /** A curtain motor of type ATARS4Ab gets its row on the action page of a scene. */
    @Test
    public void aCurtainMotorIsGivenItsActionRow() throws Exception {
        // A curtain whose uuid begins ATARS4Ab, with work1 2. The condition is a tap, so no sensor
        // is needed.
        gateway.addSubDevice("ATARS4Ab0000000000000451", "Den curtain", "work1", "2");
        Activity home = offlineHome();
        until(() -> shows(home.getWindow().getDecorView(), "Den curtain"));
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = open(SceneConditionActivity.class, started(home, SceneConditionActivity.class));
        tap(conditions, R.id.sceneCondRv, CondTouchEntity.class, R.id.itemView);
        Activity detail = open(SceneDetailActivity.class, started(conditions, SceneDetailActivity.class));

        tap(detail, R.id.sceneDetailRv, SceneActionAddEntity.class, R.id.itemView);
        // new Intent[1] is used because no result is handed back here; only the action page is
        // looked at.
        Activity devices = forResult(detail, SceneActionActivity.class, new Intent[1]);
        row(devices.getWindow().getDecorView(), "Den curtain").findViewById(R.id.itemView).performClick();
        Activity action = forResult(devices, SceneActionNormalActivity.class, new Intent[1]);
        // This motor type must get exactly one action row.
        assertEquals(1, ((RecyclerView) find(action, R.id.sceneActionNormalRv)).getAdapter().getItemCount());
    }

    /** The active-period row of a scene's device condition stays after the scene's name is picked. */
    @Test
    public void theActivePeriodRowStaysAfterTheNameIsPicked() throws Exception {
        gateway.addSubDevice(SENSOR, "Hall sensor", "state1", "2");
        Activity home = offlineHome();
        until(() -> shows(home.getWindow().getDecorView(), "Hall sensor"));
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = open(SceneConditionActivity.class, started(home, SceneConditionActivity.class));
        View condRoot = conditions.getWindow().getDecorView();
        until(() -> shows(condRoot, "Hall sensor"));
        row(condRoot, "Hall sensor").findViewById(R.id.itemView).performClick();
        Intent[] condIntent = {null};
        Activity condEdit = forResult(conditions, SceneCondDeviceEditActivity.class, condIntent);
        row(condEdit.getWindow().getDecorView(), "有人经过").performClick();
        back(conditions, condIntent[0], condEdit);
        Activity detail = open(SceneDetailActivity.class, started(conditions, SceneDetailActivity.class));

        tap(detail, R.id.sceneDetailRv, com.brirebex.offlinegateway.scene.edit.SceneTopEntity.class, R.id.nameLayout);
        Intent[] iconIntent = {null};
        Activity icons = forResult(detail, SceneIconEditActivity.class, iconIntent);
        ((RecyclerView) find(icons, R.id.sceneIconRv)).getChildAt(0).performClick();
        back(detail, iconIntent[0], icons);
        // After the name's result is handed back, the SceneExpiryDateEntity row brought by the
        // device condition must still be in the editor's list.
        assertTrue(position(detail, R.id.sceneDetailRv, SceneExpiryDateEntity.class) >= 0);
    }

    @Test
    public void theClockHubsAlarmIsSetAndSwitchedOffAndItsBacklightDimmed() throws Exception {
        // The hub's streams are read below with gatewayStream().
        GatewayStub hub = clockHub();
        Activity home = offlineHome();
        Activity clock = clockDetails(home);
        TextView alarm1 = (TextView) find(clock, R.id.alarm1Tv);
        // --:-- is shown while alarm1 has never been set.
        assertEquals("no alarm yet", "--:--", alarm1.getText().toString());

        // a new alarm at 07:30
        touch(find(clock, R.id.alarm1Layout));
        Activity setting = open(OfflineClockSettingActivity.class, started(clock, OfflineClockSettingActivity.class));
        ((WheelView) find(setting, R.id.id_hour)).setCurrentItem(7);
        ((WheelView) find(setting, R.id.id_minute)).setCurrentItem(30);
        // 保存 (save) is found by its text. The alarm1 write is awaited before the screen's finish
        // and the row's text are checked.
        withText(setting.getWindow().getDecorView(), "保存").performClick();
        until(() -> hub.gatewayStream("alarm1") != null);
        // The last four digits, 0730, are the chosen hour 7 and minute 30, each padded to two
        // digits.
        assertEquals("on, every day, 07:30", "111111110730", hub.gatewayStream("alarm1"));
        assertTrue(setting.isFinishing());
        until(() -> "07:30".contentEquals(alarm1.getText()));
        assertEquals("07:30", alarm1.getText().toString());

        // switched off from its icon
        find(clock, R.id.alarm1Iv).performClick();
        // The icon changes only the leading 1 to 0 and keeps the rest of the string as set.
        until(() -> "011111110730".equals(hub.gatewayStream("alarm1")));
        assertEquals("011111110730", hub.gatewayStream("alarm1"));

        // the backlight at level 3
        find(home, R.id.backLight).performClick();
        // The backlight screen is started from home, not from the clock details.
        Activity backLight = open(OfflineClockBackLightActivity.class, started(home, OfflineClockBackLightActivity.class));
        RecyclerView levels = (RecyclerView) find(backLight, R.id.recyclerView);
        // Child 3 of the level list writes Backlight1 3, and picking it finishes the screen.
        levels.getChildAt(3).performClick();
        until(() -> "3".equals(hub.gatewayStream("Backlight1")));
        assertEquals("3", hub.gatewayStream("Backlight1"));
        assertTrue(backLight.isFinishing());
    }

    /** The clock hub's details show the temperature and humidity the hub reports, and their words. */
    @Test
    public void theClockHubsDetailsShowItsOwnTemperatureAndHumidity() throws Exception {
        GatewayStub hub = clockHub();
        Activity home = offlineHome();
        // The readings are reported under the hub's own uuid before its details open: temperature1
        // 25.0 and humidity1 80.0.
        hub.reportItself("ATARWSA30000000000000002", "temperature1", "25.0");
        hub.reportItself("ATARWSA30000000000000002", "humidity1", "80.0");
        Activity clock = clockDetails(home);
        TextView[] shown = {(TextView) find(clock, R.id.tempTv), (TextView) find(clock, R.id.tempDescTv),
                (TextView) find(clock, R.id.humiTv), (TextView) find(clock, R.id.humiDescTv)};
        // Humidity's value is the third view. Waiting on it and then joining all four with spaces
        // gives one assert for 25.0 舒适 (comfortable) and 80.0 较高 (rather high).
        until(() -> "80.0".contentEquals(shown[2].getText()));
        assertEquals("25.0 舒适 80.0 较高", shown[0].getText() + " " + shown[1].getText() + " " + shown[2].getText() + " " + shown[3].getText());
    }

    @Test
    public void aKeyOfAnIrRemoteOnTheClockHubGoesToTheGateway() throws Exception {
        GatewayStub hub = clockHub();
        hub.addRemote("Den TV", "1", "101");
        Activity tv = remote("Den TV", KKCommonDeviceActivity.class);
        Button[] power = {null};
        // A lambda cannot assign a local, so the found button goes through a one-slot array. The
        // first Button on the page is the one clicked as power.
        until(() -> (power[0] = first(tv.getWindow().getDecorView(), Button.class)) != null);
        power[0].performClick();
        // sendcontrol1 stays null until the app sends a key.
        until(() -> hub.gatewayStream("sendcontrol1") != null);
        // 38 kHz, then the power key's pulses of code set 101, in hex
        assertEquals("9470,2328,1194,230,230,230,69a,230", hub.gatewayStream("sendcontrol1"));
    }

    /** An AC remote kept on the clock hub: its power key, then its temperature key, send two codes to the gateway. */
    @Test
    public void twoStatesOfAnAcRemoteOnTheClockHubSendTwoCodes() throws Exception {
        GatewayStub hub = clockHub();
        hub.addRemote("Den AC", "2", "201");
        // The shared AC check gets the screen and a supplier that reads sendcontrol1 afresh each
        // time it is asked.
        KKAcJobsTest.twoStatesSendTwoCodes(remote("Den AC", KKACActivity.class), () -> hub.gatewayStream("sendcontrol1"));
    }

    /** The clock hub's details, opened from the offline home's 我的 tab. */
    private Activity clockDetails(Activity home) throws InterruptedException {
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(2).performClick();
        // Shows the third tab and idles the looper so its views exist before clockDetails is
        // touched.
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(home, R.id.clockDetails));
        return open(OfflineClockDetailsActivity.class, started(home, OfflineClockDetailsActivity.class));
    }

    /** The gateway's remote of this name: the offline home's infrared tile lists the gateway's remotes, its row opens its screen. */
    private <T extends Activity> T remote(String name, Class<T> screenClass) throws InterruptedException {
        // Opens its own offline home rather than using one from the caller.
        Activity home = offlineHome();
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(home, R.id.infrared));
        // The tap may start more than one screen. The queue is drained until the intent with
        // action offline.infrared.details turns up; if none does, it ends at null and the assert
        // fails.
        Intent infrared = shadowOf(home).getNextStartedActivity();
        while (infrared != null && !"offline.infrared.details".equals(infrared.getAction())) {
            infrared = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(infrared);
        // The implicit action is resolved through the package manager to check which activity
        // answers it, and the intent is copied with that class set, so the screen opens as the
        // action would open it.
        ResolveInfo screen = home.getPackageManager().resolveActivity(infrared, 0);
        assertNotNull("a screen takes the infrared action", screen);
        assertEquals(OfflineInfraredDetailsActivity.class.getName(), screen.activityInfo.name);
        Activity remotes = open(OfflineInfraredDetailsActivity.class,
                new Intent(infrared).setClassName(home, screen.activityInfo.name));
        View remotesRoot = remotes.getWindow().getDecorView();
        // The remote's row appears once the list is read. Its click starts screenClass, which is
        // then opened from that started intent.
        until(() -> shows(remotesRoot, name));
        row(remotesRoot, name).performClick();
        return open(screenClass, started(remotes, screenClass));
    }
}
