/*
 * Drives the developer settings screen along the user's own path (home, the "My" tab, settings,
 * about, developer) and checks what each save leaves in the MqttManager and SocketClient
 * singletons and in the device cache. Each test opens one section row, fills its edit texts,
 * presses save and, where a dialog asks, accepts it through confirm. Tests that save a server
 * install a fresh computation scheduler first, and realClock undoes that after every test.
 */
package com.brirebex.smarthome.wifiapp.localservice.developer;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static com.brirebex.smarthome.wifiapp.localservice.mesh.ResetMeshJobsTest.myItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.localservice.multicontrol.MultiControlJobsTest;
import com.brirebex.smarthome.wifiapp.main.mycenter.set.SettingAboutActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.di.MqttManager;
import mqtt.SocketClient;
import rsd.main.lib.center.RsdCenterActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Developer settings, from "My" > settings > about: the MQTT server of one's own (group and host)
 * that the app then reads, and raw stream commands to a device. The restart that follows a saved
 * server waits on a test clock that never runs, so the test process is not ended.
 */
public class DeveloperJobsTest extends AppJobs {

    @After
    public void realClock() {
        // Restores RxJava's default schedulers, so a TestScheduler installed by one test does not
        // carry into the next test in the same process.
        RxJavaHooks.reset();
    }

    /**
     * Scrolling and then idling the main looper lets the RecyclerView bind the row. Without that,
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
     * itemView read throws.
     */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) find(activity, id);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Developer settings as the user reaches them from home. */
    private static Activity developer(RsdCenterActivity home) {
        // myItem opens the "My" tab and clicks its settings row.
        myItem(home, "设置");
        Activity settings = next(home, MySettingActivity.class);
        // Position 2 of the settings list and position 4 of the about list are fixed indexes. If
        // those lists are reordered, the clicks open other screens and the next step no longer
        // finds the activity it expects.
        row(settings, R.id.recyclerView, 2).performClick();
        Activity about = next(settings, SettingAboutActivity.class);
        row(about, R.id.adapter_recyclerview, 4).performClick();
        Activity developer = next(about, DeveloperSettingActivity.class);
        // Lets the developer screen's posted work finish before the tests look up its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return developer;
    }

    private static void confirm(View decor) {
        // The dialog's button reads "确定" or, with English resources, "OK", so the helper tries
        // both. If neither is shown, the click throws.
        View ok = withText(decor, "确定");
        (ok != null ? ok : withText(decor, "OK")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aServerOfOnesOwnIsSavedForTheNextStart() throws Exception {
        Activity developer = developer(home("13800001721"));
        View decor = developer.getWindow().getDecorView();
        find(developer, R.id.mqtt_setting_row).performClick();
        // Gives the MQTT section time to show its group and server fields before they are filled.
        run(300);
        ((EditText) find(developer, R.id.et_id)).setText("012345");
        ((EditText) find(developer, R.id.et_server)).setText("127.0.0.1");
        // The factory hands out a new TestScheduler each time the computation scheduler is asked
        // for, and nothing advances it, so the restart scheduled after the save never runs.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        find(developer, R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(decor, "修改MQTT服务器后，需要重启App才能生效\n点击确定保存配置并重启App"));
        confirm(decor);
        // After the confirm, the manager has left the default server and holds the typed group and
        // host.
        assertFalse(MqttManager.getInstance().isUseDefault());
        assertEquals("012345", MqttManager.getInstance().getGroupId());
        assertEquals("127.0.0.1", MqttManager.getInstance().getServerIp());
    }

    @Test
    public void aGroupIdIsSixDigitsUnlessTlsIsOn() throws Exception {
        Activity developer = developer(home("13800001722"));
        find(developer, R.id.mqtt_setting_row).performClick();
        run(300);
        ((EditText) find(developer, R.id.et_id)).setText("12345");
        ((EditText) find(developer, R.id.et_server)).setText("127.0.0.1");
        // "12345" has five digits, so the save is refused with a toast and the default server
        // stays in use.
        find(developer, R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(developer.getWindow().getDecorView());
        assertEquals("分组ID只能为6位数字", ShadowToast.getTextOfLatestToast());
        assertTrue(MqttManager.getInstance().isUseDefault());

        // with TLS on, only the flag is saved: the group and host are neither checked nor kept
        find(developer, R.id.tls_toggle).performClick();
        // Installed before this second save for the same reason as in the first test: it keeps the
        // restart from running.
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
        find(developer, R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(developer.getWindow().getDecorView());
        assertTrue(SocketClient.getInstance().isTlsEnabled());
        assertTrue(MqttManager.getInstance().isUseDefault());
    }

    @Test
    public void aRawStreamCommandReachesTheDevice() throws Exception {
        // The device's feed id, 17231, is the key the stream value is later read back under.
        Activity developer = developer(home("13800001723", device(17231, "ATARZ4A1001723", "Hall")));
        View decor = developer.getWindow().getDecorView();
        find(developer, R.id.stream_setting_row).performClick();
        run(300);
        // Selecting the Hall row chooses the device that the stream command is sent to.
        MultiControlJobsTest.rowOf(withText(decor, "Hall")).performClick();
        run(300);
        EditText json = (EditText) find(developer, R.id.et_stream_command_json);
        // The JSON has no closing brace, so parsing fails and only the format-error toast appears.
        json.setText("{\"stream_id\":\"power1\"");
        find(developer, R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Json字符串格式错误", ShadowToast.getTextOfLatestToast());

        json.setText("{\"stream_id\":\"power1\",\"current_value\":\"1\"}");
        find(developer, R.id.btn_save).performClick();
        // Sending the command is asynchronous, so the test polls until the success toast appears.
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The sent current_value "1" ends up as the device's power1 property in the cache.
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceProperty(17231, "power1"));
    }
}
