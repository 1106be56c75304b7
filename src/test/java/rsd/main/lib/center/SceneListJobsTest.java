/*
 * Each test registers and logs in a phone number of its own, binds the lamp with CloudStub, saves
 * scenes through the app's own cached API client, and only then opens the home screen's second
 * tab, so the list it loads already holds those scenes. Rows are found by their visible name and
 * clicked or long-pressed. Each result is checked twice: in the UI (toasts, the stop tip's
 * visibility) and on the server, read back through the same client with sceneList and
 * getDeviceStream. saveScene and lampSwitch both take the session's token, so they can only run
 * after logIn.
 */
package rsd.main.lib.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.AddSceneRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cloud.CloudStub;
import rsd.main.lib.R;

/**
 * The scene tab as a user meets it: my scenes listed, one run (its device's stream changes on the
 * server), an automatic scene stopped and started again, and one deleted.
 */
public class SceneListJobsTest extends AppJobs {

    /**
     * The bound device, each scene task and the stream lookup all use this one feed id, so a run
     * scene writes to the lamp that lampSwitch reads.
     */
    static final long LAMP = 5001;

    /** A switch bound to the phone's account, online. */
    public static void bindLamp(String phone) {
        // Bound online; the offline-device test calls the two-argument form with false.
        bindLamp(phone, true);
    }

    static void bindLamp(String phone, boolean online) {
        // Its deviceId and uuid are the same ones saveScene puts in each task.
        JsonObject device = new JsonObject();
        device.addProperty("feedId", LAMP);
        device.addProperty("deviceId", "lamp-1");
        device.addProperty("uuid", "ATARZ4A1");
        device.addProperty("deviceName", "Lamp");
        device.addProperty("onLine", online);
        device.addProperty("mainSubType", 1);
        CloudStub.bindDevice(phone, device);
    }

    /** Saves a scene that sets the lamp's switch, through the app's own client as the editor does. */
    public static void saveScene(String name, String value, String timepointexec) {
        // doflag 1 saves the scene in use: after the test stops Morning, sceneList reads its
        // doflag back as 0.
        AddSceneRequest request = new AddSceneRequest();
        request.name = name;
        request.doflag = 1;
        // Home is saved with an empty time point and Morning with "07:00"; the tests treat Morning
        // as the automatic scene that can be stopped and started.
        request.timepointexec = timepointexec;
        AddSceneRequest.Task task = new AddSceneRequest.Task();
        task.feedid = LAMP;
        task.deviceid = "lamp-1";
        task.uuid = "ATARZ4A1";
        // A JSON array in a string with one step: set stream switch1 to value with no delay. Home
        // saves "1", which lampSwitch later reads back from switch1.
        task.action = "[{\"stream_id\":\"switch1\",\"current_value\":\"" + value + "\",\"delay\":0}]";
        request.scenetasks = new ArrayList<>();
        request.scenetasks.add(task);
        // The call is blocked on for its single response, so the scene exists on the server before
        // the home screen is opened.
        assertTrue(api().addScene(AppApplication.getInstance().getToken(), request).toBlocking().single().isSuccess());
    }

    public static RxGsonCachedApiService api() {
        return AppApplication.getInstance().getApiComponent().getCachedApiService();
    }

    static String lampSwitch() {
        GetDeviceStreamResponse r = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getDeviceStream(String.valueOf(LAMP), AppApplication.getInstance().getToken()).toBlocking().single();
        // Returns null when the device has no switch1 stream, which is what the offline test
        // expects after a run that never reached the lamp.
        for (GetDeviceStreamResponse.Stream s : r.result.streams) {
            if (s.stream_id.equals("switch1")) return s.current_value;
        }
        return null;
    }

    /** The row of the scene list that shows this name. */
    public static View row(Activity home, String name) {
        View nameTv = withText(home.getWindow().getDecorView(), name);
        assertNotNull(name + " listed", nameTv);
        View row = nameTv;
        // Climbs from the name's TextView to the view directly under the RecyclerView: the whole
        // row, which takes the long press and holds implementTv, iconIv and stopTipTv.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The session and the saved log-in outlive this test's process (static holders): end them as logging out does. */

    @Test
    public void myScenesRunStopStartAndDelete() throws Exception {
        register("13800001201", "secret01");
        Activity login = logIn("13800001201", "secret01");
        bindLamp("13800001201");
        // Home is saved before Morning; the check after stopping reads the second sceneList entry,
        // get(1), as Morning.
        saveScene("Home", "1", "");
        saveScene("Morning", "0", "07:00");
        Activity home = next(login, RsdCenterActivity.class);
        find(home, R.id.centerTab2).performClick();
        run(1500);

        row(home, "Home").findViewById(R.id.implementTv).performClick();
        run(1000);
        assertEquals(home.getString(R.string.main_addscene_control_success), ShadowToast.getTextOfLatestToast());
        // The server-side stream now holds the "1" that Home's task set.
        assertEquals("1", lampSwitch());

        // a long press selects the automatic scene for editing; stop it
        row(home, "Morning").performLongClick();
        // Idles the main looper so the edit bar shown by the long press exists before its buttons
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_scene_edit_tv_ceasetouse).performClick();
        run(1000);
        assertEquals("停用场景成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(home, "Morning").findViewById(R.id.stopTipTv).getVisibility());
        // Stopping is stored on the server too: Morning's doflag goes from 1 to 0.
        assertEquals(0, api().sceneList(AppApplication.getInstance().getToken()).toBlocking().single()
                .resultlist.get(1).doflag);

        // a stopped automatic scene's icon starts it again
        row(home, "Morning").findViewById(R.id.iconIv).performClick();
        run(1000);
        assertEquals("启用场景成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(home, "Morning").findViewById(R.id.stopTipTv).getVisibility());

        row(home, "Home").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_scene_edit_tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1000);
        // The toast reports the count of deleted scenes: one selected, one succeeded, none failed.
        assertEquals("删除操作完成！已成功1个，失败0个", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(home.getWindow().getDecorView(), "Home"));
        // Only Morning remains on the server.
        assertEquals(1, api().sceneList(AppApplication.getInstance().getToken()).toBlocking().single().resultlist.size());
    }

    @Test
    public void selectAllInSceneEditChecksEveryScene() throws Exception {
        register("13800001207", "secret07");
        Activity login = logIn("13800001207", "secret07");
        bindLamp("13800001207");
        saveScene("Home", "1", "");
        saveScene("Morning", "0", "07:00");
        Activity home = next(login, RsdCenterActivity.class);
        find(home, R.id.centerTab2).performClick();
        run(1500);

        row(home, "Home").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // one of two checked: the button offers to check all, and then to uncheck all
        View decor = home.getWindow().getDecorView();
        withText(decor, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button's label swaps: once everything is checked, 全选 is no longer shown.
        assertNull(withText(decor, "全选"));
        withText(decor, "全不选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(withText(decor, "全不选"));
        assertNotNull(withText(decor, "全选"));
    }

    @Test
    public void runningASceneWhoseDeviceIsOfflineSaysSo() throws Exception {
        register("13800001206", "secret06");
        Activity login = logIn("13800001206", "secret06");
        bindLamp("13800001206", false);
        saveScene("Home", "1", "");
        Activity home = next(login, RsdCenterActivity.class);
        find(home, R.id.centerTab2).performClick();
        run(1500);

        row(home, "Home").findViewById(R.id.implementTv).performClick();
        run(1000);
        // With the lamp offline the app reports partial success, not the full-success text that
        // Home gets in the first test.
        assertEquals(home.getString(R.string.main_addscene_control_success_part), ShadowToast.getTextOfLatestToast());
        assertNull(lampSwitch());
    }
}
