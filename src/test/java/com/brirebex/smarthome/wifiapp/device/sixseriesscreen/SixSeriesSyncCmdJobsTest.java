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

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.synccmd.SixSeriesScreenSyncCmdActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import rsd.main.lib.center.RsdCenterActivity;

/** The six-series screen's custom commands (issue 7, job 10): the words chosen reach the screen as a built model. */
public class SixSeriesSyncCmdJobsTest extends AppJobs {

    @Before
    public void pointTheEncoderHere() {
        System.setProperty("cmd.url", "http://127.0.0.1:" + cloud.port());
    }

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

    @Test
    public void theCommandWordsChosenAreSyncedToTheScreen() throws Exception {
        RsdCenterActivity home = home("13800000766", device(7661, "ATARWBA8000766", "Screen"));
        assertTrue(home.toDeviceAct("ATARWBA8000766"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        find(screen, R.id.qmui_topbar_more_horiz).performClick();
        run(800);
        // the item is the menu's last: scrolled to, as on a small screen
        AdapterView<?> menu = menu(screen.getWindow().getDecorView());
        menu.setSelection(menu.getCount() - 1);
        run(300);
        SixSeriesSettingsJobsTest.click(screen, "同步命令词");
        run(800);
        Activity sync = next(screen, SixSeriesScreenSyncCmdActivity.class);
        run(500);
        RecyclerView list = (RecyclerView) find(sync, R.id.recycle_view);
        assertTrue(shows(list, "打开大灯"));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(sync, R.id.btn_sync));
        until(() -> "同步成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("同步成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // the screen fetches the model from where the value it was sent points
        PropertyValue sent = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7661L, "custom_cmds");
        JsonObject model = JsonParser.parseString(new String(Base64.decode(sent.value, Base64.NO_WRAP), StandardCharsets.UTF_8)).getAsJsonObject();
        String words;
        try (InputStream in = new URL(model.get("path").getAsString()).openStream()) {
            words = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertFalse(words.contains("\"打开大灯\""));
        assertTrue(words.contains("\"关闭大灯\""));
    }
}
