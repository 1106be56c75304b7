package com.brirebex.smarthome.wifiapp.device.ircdevice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.kk.BrandRemoteRel;
import com.brirebex.smarthome.second.scene.SceneActionActivity;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.second.scene.SceneCondTimeEditActivity;
import com.brirebex.smarthome.second.scene.SceneConditionActivity;
import com.brirebex.smarthome.second.scene.SceneDetailActivity;
import com.brirebex.smarthome.view.WeekSelectView;
import com.brirebex.smarthome.device.stream.InfraredFunction;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.SelectIrTemplateActivity;
import com.brirebex.smarthome.wifiapp.kk.KKBrandSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceMatchActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.IrPaths;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** IR remotes on an IR blaster opened from home: add one by type and brand, match it, use its keys. */
public class IrJobsTest extends AppJobs {

    /** Type TV, its brand, the match kept under a name: the blaster's list shows it (/vd/save, /vd/list); deleted, it goes (/vd/del). */
    @Test
    public void aRemoteAddedByTypeAndBrandIsListedThenDeleted() throws Exception {
        Activity list = list("13800001001", 10001, "ATARW2A1001001");
        Activity match = match(list, 0, "海信");
        keep(match);
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Living room TV");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shows(item(list, R.id.recyclerView, 0), "Living room TV"));
        assertTrue(shows(item(list, R.id.recyclerView, 0), "Living room TV"));

        // a long press selects it; delete, confirmed, removes it on the server too
        item(list, R.id.recyclerView, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(list, R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rows = (RecyclerView) find(list, R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(0, AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getVirDev(new GetVirtualDevListRequest("dev10001", AppApplication.getInstance().getToken()))
                .toBlocking().single().resultlist.size());
    }

    /** Each code set of the brand is tried on the appliance: the key sends that set's code, the arrow moves to the next set. */
    @Test
    public void matchingSendsEachCodeSetInTurn() throws Exception {
        Activity list = list("13800001002", 10002, "ATARW2A1001002");
        Activity match = match(list, 0, "海信");
        TextView status = (TextView) find(match, R.id.status_text);
        assertEquals("正在匹配第1/2套", status.getText().toString());
        find(match, R.id.start_button).performClick();
        until(() -> sent(10002) != null);
        String first = sent(10002);
        assertTrue(first, first.startsWith("fafbfcfe30"));
        touch(find(match, R.id.next_page_button));
        assertEquals("正在匹配第2/2套", status.getText().toString());
        find(match, R.id.start_button).performClick();
        until(() -> !first.equals(sent(10002)));
        assertTrue(sent(10002).startsWith("fafbfcfe30"));
        assertTrue(!first.equals(sent(10002)));
    }

    /** The matched TV remote: power, volume and a number key each send their own code to the blaster. */
    @Test
    public void eachTvKeySendsItsCode() throws Exception {
        Activity list = list("13800001003", 10003, "ATARW2A1001003");
        Activity control = keep(match(list, 0, "海信"));
        ShadowDialog.getLatestDialog().dismiss();
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (int key : new int[]{R.id.ir_switch, R.id.volume_add, R.id.channel_minus}) {
            String before = sent(10003);
            run(100); // taps within 100 ms of the last are dropped as a double tap
            touch(find(control, key));
            until(() -> sent(10003) != null && !sent(10003).equals(before));
            assertTrue(sent(10003), sent(10003).startsWith("fafbfcfe"));
            codes.add(sent(10003));
        }
        assertEquals(3, codes.size());
    }

    /** A key tapped twice at once (a double tap) sends its code to the blaster once. */
    @Test
    public void aDoubleTapSendsOnce() throws Exception {
        Activity list = list("13800001010", 10010, "ATARW2A1001010");
        Activity control = keep(match(list, 0, "海信"));
        ShadowDialog.getLatestDialog().dismiss();
        run(300);
        int before = logged(10010);
        touch(find(control, R.id.ir_switch));
        touch(find(control, R.id.ir_switch));
        run(1500);
        assertEquals(before + 1, logged(10010));
    }

    /** The matched AC remote: power on, then mode, fan speed and temperature each send the new state and the panel shows 26°. */
    @Test
    public void theAcRemoteSetsPowerModeFanAndTemperature() throws Exception {
        Activity list = list("13800001004", 10004, "ATARW2A1001004");
        Activity control = keep(match(list, 1, "格力"));
        ShadowDialog.getLatestDialog().dismiss();
        // key, then the byte of the state frame it changes and that byte's new value
        int[][] keys = {{R.id.powerState, 8, 1}, {R.id.modeState, 10, 2}, {R.id.windRateState, 5, 2}, {R.id.tempUp, 4, 26}};
        for (int[] key : keys) {
            String before = sent(10004);
            run(100); // taps within 100 ms of the last are dropped as a double tap
            touch(find(control, key[0]));
            until(() -> sent(10004) != null && !sent(10004).equals(before));
            String frame = sent(10004);
            assertEquals(frame, key[2], Integer.parseInt(frame.substring(8 + 2 * key[1], 10 + 2 * key[1]), 16));
        }
        assertEquals("26", ((TextView) find(control, R.id.dialTen)).getText().toString()
                + ((TextView) find(control, R.id.dialOne)).getText());
    }

    /**
     * A custom remote on the first template: named, then a key learned from a physical remote (the blaster
     * reports its code after learn1) and saved; tapping the key sends the learned code.
     */
    @Test
    public void aKeyLearnedFromARemoteIsSent() throws Exception {
        Activity list = list("13800001005", 10005, "ATARW2A1001005");
        find(list, R.id.fab).performClick();
        Activity types = next(list, SelectIrTypeActivity.class);
        run(300);
        item(types, R.id.mRecyclerView, 5).performClick();
        Activity templates = next(types, SelectIrTemplateActivity.class);
        run(300);
        find(templates, R.id.submit_btn).performClick();
        Activity study = next(templates, MeldaDorStudyActivity.class);
        run(1500);
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Fan");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1500);
        item(study, R.id.recyclerView, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog learn = ShadowDialog.getLatestDialog();
        learn.findViewById(R.id.btnLearn).performClick();
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(10005L, "learn1") != null);
        IrPaths.learned("13800001005", 10005, "a1b2c3d4e5f60718293a4b5c");
        run(800);
        ((EditText) learn.findViewById(R.id.inputKeyNameEt)).setText("Speed");
        learn.findViewById(R.id.btnSave).performClick();
        until(() -> !learn.isShowing());
        assertTrue(!learn.isShowing());
        item(study, R.id.recyclerView, 0).performClick();
        until(() -> sent(10005) != null);
        assertEquals("fafbfcfea1b2c3d4e5f60718293a4b5c", sent(10005));
    }

    /**
     * A custom remote kept on the fourth template (the projector's) with its power and zoom keys learned:
     * opened from the blaster's list, each of those keys sends its learned code.
     */
    @Test
    public void aProjectorRemotesKeysSendTheirLearnedCodes() throws Exception {
        RsdCenterActivity home = home("13800001009", device(10009, "ATARW2A1001009", "IR"));
        AddVirtualDevRequest remote = new AddVirtualDevRequest();
        remote.token = AppApplication.getInstance().getToken();
        remote.deviceid = "dev10009";
        remote.name = "Projector";
        remote.devicetype = "7";
        remote.codetype = "2";
        remote.ext1 = "4";
        remote.sortno = "1";
        String remoteId = AppApplication.getInstance().getApiComponent().rxFromCachedApiService().addVirDev(remote)
                .toBlocking().single().virtualDevId;
        // key index + 1 of the projector's codes: power 0xA021 is index 16, zoom in 0xA001 index 0
        String[][] learned = {{"17", "0a0b0c0d0e0f"}, {"1", "1a1b1c1d1e1f"}};
        for (String[] key : learned) {
            AddVirDevKeyDataRequest data = new AddVirDevKeyDataRequest();
            data.token = AppApplication.getInstance().getToken();
            data.vrdeviceid = remoteId;
            data.cmdindex = key[0];
            data.cmddata = key[1];
            assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService().addVirDevKeyData(data)
                    .toBlocking().single().isSuccess());
        }
        Activity list = CurtainJobsTest.open(home, "ATARW2A1001009", IrcDevListActivity.class);
        run(800);
        item(list, R.id.recyclerView, 0).performClick();
        Activity projector = next(list, MeldaDorStudyActivity.class);
        run(1500);
        touch(find(projector, R.id.power));
        until(() -> sent(10009) != null);
        assertEquals("fafbfcfe0a0b0c0d0e0f", sent(10009));
        run(100); // taps within 100 ms of the last are dropped as a double tap
        touch(find(projector, R.id.zoom_in));
        until(() -> "fafbfcfe1a1b1c1d1e1f".equals(sent(10009)));
        assertEquals("fafbfcfe1a1b1c1d1e1f", sent(10009));
    }

    /**
     * On a universal blaster the type and brand come from the bundled lists (assets kk/): the TV brands
     * are listed, and the one chosen goes to matching with its own remote codes.
     */
    @Test
    public void aTvBrandIsChosenFromTheBundledLists() throws Exception {
        Activity list = list("13800001006", 10006, "ATARW2A2001006");
        find(list, R.id.fab).performClick();
        Activity types = next(list, KKDeviceTypeSelectActivity.class);
        withText(types.getWindow().getDecorView(), "TV").performClick();
        Activity brands = next(types, KKBrandSelectActivity.class);
        until(() -> shows(brands.getWindow().getDecorView(), "创维"));
        assertTrue(!shows(brands.getWindow().getDecorView(), "格力"));
        ((View) withText(brands.getWindow().getDecorView(), "海信").getParent()).performClick();
        Intent match = shadowOf(brands).getNextStartedActivity();
        assertEquals(KKDeviceMatchActivity.class.getName(), match.getComponent().getClassName());
        ArrayList<BrandRemoteRel> rels = match.getParcelableArrayListExtra("brandRemoteRels");
        assertEquals(101, rels.get(0).remote_id);
    }

    /**
     * A remote of the IR blaster as a scene's action - the new scene's action list
     * offers the blaster, its remotes come from /vd/list, and the AC panel's state is saved as the action.
     */
    @Test
    public void anAcKeyIsAScenesAction() throws Exception {
        RsdCenterActivity home = home("13800001007", device(10007, "ATARW2A1001007", "IR"));
        acRemoteKept("dev10007", "Bedroom AC", "1");
        find(home, R.id.centerTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = next(home, SceneConditionActivity.class);
        ((View) withText(conditions.getWindow().getDecorView(), conditions.getString(R.string.scene_cond_timer)).getParent()).performClick();
        Activity time = forResult(conditions, SceneCondTimeEditActivity.class);
        ((WeekSelectView) find(time, R.id.weekSelectView)).setWeekdaySelect(0, true);
        find(time, R.id.submitView).performClick();
        back(conditions, time);
        Activity detail = next(conditions, SceneDetailActivity.class);
        run(300);
        row(detail, 18042501).findViewById(R.id.nameLayout).performClick();
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(name.getWindow().getDecorView()).setText("Cool down");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(detail, 18042509).findViewById(R.id.itemView).performClick();
        Activity devices = forResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.getWindow().getDecorView(), "IR").getParent()).performClick();
        Activity remotes = forResult(devices, SceneActionInfraredActivity.class);
        run(800);
        item(remotes, R.id.recyclerView, 0).performClick();
        Activity panel = forResult(remotes, IrcACActivity.class);
        run(500);
        find(panel, R.id.saveTv).performClick();
        run(300);
        androidx.appcompat.app.AlertDialog delay = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) delay.findViewById(R.id.textInputIL)).getEditText().setText("AC on");
        delay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        back(remotes, panel);
        back(devices, remotes);
        back(detail, devices);
        find(detail, R.id.submitView).performClick();
        run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        SceneListResponse.Scene saved = AppApplication.getInstance().getApiComponent().getCachedApiService()
                .sceneList(AppApplication.getInstance().getToken()).toBlocking().single().resultlist.get(0);
        assertEquals("Cool down", saved.name);
        assertEquals("1", saved.actioncounts);
    }

    /** An AC remote (type 2) of this code set kept on the signed-in user's blaster under this name (/vd/save). */
    public static void acRemoteKept(String deviceId, String name, String codeId) {
        AddVirtualDevRequest ac = new AddVirtualDevRequest();
        ac.token = AppApplication.getInstance().getToken();
        ac.deviceid = deviceId;
        ac.name = name;
        ac.devicetype = "2";
        ac.codetype = "1";
        ac.codeid = codeId;
        ac.sortno = "1";
        assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService().addVirDev(ac)
                .toBlocking().single().isSuccess());
    }

    static Activity forResult(Activity from, Class<? extends Activity> expected) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(expected, started.intent).setup().get();
        STARTED.put(child, started);
        return child;
    }

    static void back(Activity to, Activity child) throws InterruptedException {
        assertTrue(child.isFinishing());
        shadowOf(to).receiveResult(STARTED.get(child).intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        run(300);
    }

    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The scene editor's first row of this view type. */
    static View row(Activity detail, int viewType) {
        RecyclerView rows = (RecyclerView) find(detail, R.id.sceneDetailRv);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemViewType(i) == viewType) {
                rows.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return rows.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> STARTED = new java.util.HashMap<>();

    /** A second remote under a name the blaster already lists is refused, and nothing is saved. */
    @Test
    public void aNameAlreadyListedIsRefused() throws Exception {
        Activity list = list("13800001008", 10008, "ATARW2A1001008");
        for (int i = 0; i < 2; i++) {
            keep(match(list, 0, "海信"));
            androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.editText)).setText("TV");
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run(1500);
        }
        assertEquals(list.getString(R.string.ir_device_name_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getVirDev(new GetVirtualDevListRequest("dev10008", AppApplication.getInstance().getToken()))
                .toBlocking().single().resultlist.size());
    }

    /** A new user with this IR blaster bound opens it from home: the list of its remotes. */
    static Activity list(String phone, long feedId, String uuid) throws Exception {
        return CurtainJobsTest.open(home(phone, device(feedId, uuid, "IR")), uuid, IrcDevListActivity.class);
    }

    /** The add button, the type at this position, then the brand: the match screen with its code sets. */
    static Activity match(Activity list, int type, String brand) throws Exception {
        find(list, R.id.fab).performClick();
        Activity types = next(list, SelectIrTypeActivity.class);
        run(300);
        item(types, R.id.mRecyclerView, type).performClick();
        Activity brands = next(types, SelectComBrandActivity.class);
        run(500);
        assertTrue(shows(item(brands, R.id.mRecyclerView, 0), brand));
        item(brands, R.id.mRecyclerView, 0).performClick();
        Activity match = next(brands, MeldaDorMatchActivity.class);
        run(800);
        return match;
    }

    /** "Yes" on the first key, then on the second: the control screen of the matched remote, asking its name. */
    static Activity keep(Activity match) throws Exception {
        find(match, R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(match, R.id.confirm_button).performClick();
        Activity control = next(match, IrcDevControlActivity.class);
        run(800);
        return control;
    }

    /** How many controls the device carried out (its log on /stream/logs/list). */
    static int logged(long feedId) {
        return AppApplication.getInstance().getApiComponent().rxFromCachedApiService().getDeviceStreamsLogsList(
                new GetDeviceStreamsLogsRequest(String.valueOf(feedId), AppApplication.getInstance().getToken(), "1", "100"))
                .toBlocking().single().resultlist.size();
    }

    /** The last IR code the blaster reported on sendcontrol1. */
    static String sent(long feedId) {
        DeviceRepository.PropertyValue value = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(feedId, InfraredFunction.SENDCONTROL1.streamid());
        return value == null ? null : value.value;
    }

    /** The row a list shows at this position. */
    static View item(Activity screen, int list, int position) {
        RecyclerView recycler = (RecyclerView) find(screen, list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
