/*
 * Checks the six-series screen's custom-command sync: which words are checked when the sync screen
 * opens, and what is stored after a sync. The sync screen is reached through the top-bar menu;
 * syncScreen first scrolls that menu to its last item, then chooses the item with
 * SixSeriesSettingsJobsTest.click. After a sync, the device cache holds the chosen words in
 * custom_cmds. It also holds Base64 JSON in sendCustomCmdsBin, whose path field is a URL the test
 * downloads to read the built model.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.synccmd.SixSeriesScreenSyncCmdActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cloud.AppliancePaths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import rsd.main.lib.center.RsdCenterActivity;

/** The six-series screen's custom commands: the words chosen reach the screen as a built model. */
public class SixSeriesSyncCmdJobsTest extends AppJobs {

    @Before
    public void pointTheEncoderHere() {
        // The encoder's address comes from this system property, so it is set before each test to
        // the port of the in-process cloud stub.
        System.setProperty("cmd.url", "http://127.0.0.1:" + cloud.port());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first AdapterView
     * found, or null when there is none.
     */
    private static AdapterView<?> menu(View view) {
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = menu(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the sync screen from the screen's top-bar menu. */
    private static Activity syncScreen(RsdCenterActivity home, String uuid) throws Exception {
        assertTrue(home.toDeviceAct(uuid));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        find(screen, R.id.qmui_topbar_more_horiz).performClick();
        run(800);
        // the item is the menu's last: scrolled to, as on a small screen
        AdapterView<?> menu = menu(screen.getWindow().getDecorView());
        // getCount() - 1 is the last item's position; selecting it brings that row into the list's
        // children so its text can be found.
        menu.setSelection(menu.getCount() - 1);
        run(300);
        SixSeriesSettingsJobsTest.click(screen, "同步命令词");
        run(800);
        Activity sync = next(screen, SixSeriesScreenSyncCmdActivity.class);
        run(500);
        return sync;
    }

    @Test
    public void theCommandWordsChosenAreSyncedToTheScreen() throws Exception {
        Activity sync = syncScreen(home("13800000766", device(7661, "ATARWBA8000766", "Screen")), "ATARWBA8000766");
        RecyclerView list = (RecyclerView) find(sync, R.id.recycle_view);
        assertTrue(shows(list, "打开大灯"));
        // Row 0 shows 打开大灯; after this click the word is missing from both the kept list and the
        // built model, as the checks below show.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(sync, R.id.btn_sync));
        // The sync reports its result only as a toast, so the wait watches the latest toast's
        // text.
        until(() -> "同步成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("同步成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // the words chosen are kept by name; the screen fetches the model from where the value it was sent points
        String kept = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7661L, "custom_cmds").value;
        // The kept value joins the words with commas and does not start with the dropped 打开大灯; on
        // failure the message prints the value.
        assertTrue(kept, kept.startsWith("关闭大灯,打开筒灯,"));
        PropertyValue sent = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7661L, "sendCustomCmdsBin");
        // The sent value is UTF-8 JSON encoded as Base64 without line wraps, and its path field
        // holds the model's URL.
        JsonObject model = JsonParser.parseString(new String(Base64.decode(sent.value, Base64.NO_WRAP), StandardCharsets.UTF_8)).getAsJsonObject();
        String words;
        // The model is read whole as UTF-8 over HTTP, and try-with-resources closes the stream.
        try (InputStream in = new URL(model.get("path").getAsString()).openStream()) {
            words = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matching each word with its quotes stops it from being found inside a longer word.
        assertFalse(words.contains("\"打开大灯\""));
        assertTrue(words.contains("\"关闭大灯\""));
    }

    /** The words kept on the screen are the ones checked when the sync screen opens. */
    @Test
    public void theKeptWordsAreCheckedWhenTheSyncScreenOpens() throws Exception {
        RsdCenterActivity home = home("13800000767", device(7671, "ATARWBA8000767", "Screen"));
        // The kept words are reported for this screen before the sync screen opens, so they are
        // its starting state.
        AppliancePaths.report("13800000767", 7671, "custom_cmds", "关闭大灯,打开筒灯");
        run(500);
        RecyclerView list = (RecyclerView) find(syncScreen(home, "ATARWBA8000767"), R.id.recycle_view);
        // Only rows 1 and 2 should be checked, matching the two kept words; row 0, 打开大灯, should
        // not be.
        assertEquals(R.drawable.wifiapp_non_check, checkOf(list, 0));
        assertEquals(R.drawable.wifiapp_check, checkOf(list, 1));
        assertEquals(R.drawable.wifiapp_check, checkOf(list, 2));
        assertEquals(R.drawable.wifiapp_non_check, checkOf(list, 3));
    }

    /**
     * Returns the resource id that the row's right_iv drawable was built from, read through its
     * Robolectric shadow, so a check mark is told apart from an empty box by id.
     */
    private static int checkOf(RecyclerView list, int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.right_iv)).getDrawable()).getCreatedFromResId();
    }
}
