/*
 * Drives the dual light screen through Robolectric as a user would. Each test opens it from a home
 * built with its own phone number and device serial, taps controls, and checks both the views and
 * the values cached for feed 8042. The value helper reads what the light reported back. The click
 * helper runs pending main-looper work after each tap, so the next step sees its effects. Renaming
 * a scene goes through the editor activity, whose result the test hands back to the light screen
 * itself.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import com.brirebex.smarthome.wifiapp.device.duallight.edit.DualLightEditActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import cloud.AppliancePaths;

import rsd.main.lib.R;

/** A dual colour-temperature light opened from home: on shows its controls, white sets the level, off hides them. */
public class DualLightJobsTest extends AppJobs {

    /**
     * Reads the cached status for feed 8042, the id every test here passes to device(). It returns
     * null when the stream has no cached value, so the conditions below call equals on the literal
     * to stay null-safe.
     */
    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8042L, streamId);
        return v == null ? null : v.value;
    }

    /**
     * Clicks the view directly, then idles the main looper, so handlers and dialogs posted by the
     * click exist before the next line looks for them.
     */
    private static void click(Activity screen, int id) {
        find(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDualLightTurnsOnTakesWhiteAndTurnsOff() throws Exception {
        Activity screen = open(home("13800000842", device(8042, "ATARZeA5000842", "Dual")), "ATARZeA5000842",
                DualLightActivity.class);
        View theme = find(screen, R.id.themeLayout);
        // The panel is expected to be visible once power is on and invisible once it is off, and
        // these checks run alongside the power1 stream checks.
        touch(find(screen, R.id.powerOnIv));
        until(() -> theme.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, theme.getVisibility());
        // power1 reads "1" after the on key and "2" after the off key.
        until(() -> "1".equals(value("power1")));
        assertEquals("1", value("power1"));
        touch(find(screen, R.id.whiteIv));
        until(() -> "100".equals(value("level1")));
        assertEquals("100", value("level1"));
        touch(find(screen, R.id.powerOffIv0));
        until(() -> theme.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, theme.getVisibility());
        until(() -> "2".equals(value("power1")));
        assertEquals("2", value("power1"));
    }

    /** A long press on a scene opens its editor; renamed and saved, the scene goes to the device and home shows the name. */
    @Test
    public void theDualLightSceneIsRenamedAndSaved() throws Exception {
        Activity screen = open(home("13800000843", device(8042, "ATARZeA5000843", "Dual")), "ATARZeA5000843",
                DualLightActivity.class);
        click(screen, R.id.powerOnIv);
        until(() -> "1".equals(value("power1")));
        // Pushes a setscene1 report titled Read with two entries; themeTv1 showing Read proves the
        // report reached the screen before the long press.
        AppliancePaths.report("13800000843", 8042, "setscene1",
                "{\"title\":\"Read\",\"mode\":0,\"list\":[{\"n\":1,\"s\":20,\"e\":80,\"c\":0,\"t\":5},"
                        + "{\"n\":2,\"s\":30,\"e\":90,\"c\":0,\"t\":5}]}");
        TextView title = (TextView) find(screen, R.id.themeTv1);
        until(() -> "Read".contentEquals(title.getText()));
        assertEquals("Read", title.getText().toString());
        find(screen, R.id.themeIv1).performLongClick();
        Activity edit = next(screen, DualLightEditActivity.class);
        click(edit, R.id.nameTv);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) edit(rename.getWindow().getDecorView())).setText("Evening");
        withText(rename.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tb_right saves the scene; the editor finishing is awaited before checking that setscene1
        // now contains the new name.
        click(edit, R.id.tb_right);
        until(edit::isFinishing);
        assertTrue(value("setscene1").contains("Evening"));
        // Robolectric does not return results between activities by itself, so the light screen's
        // pending request is answered here with RESULT_OK and the editor's result intent; after
        // that, themeTv1 is expected to read Evening.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Evening", title.getText().toString());
    }

    /** A finger held on a scene opens its editor and sets no scene on the light. */
    @Test
    public void holdingASceneSetsNoScene() throws Exception {
        Activity screen = open(home("13800000844", device(8042, "ATARZeA5000844", "Dual")), "ATARZeA5000844",
                DualLightActivity.class);
        click(screen, R.id.powerOnIv);
        until(() -> "1".equals(value("power1")));
        View scene = find(screen, R.id.themeIv1);
        // The centre of the scene view, so both touch events land inside its bounds.
        float x = scene.getWidth() / 2f, y = scene.getHeight() / 2f;
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper 100 ms past the long-press timeout while the finger is still down,
        // so the long press fires before ACTION_UP. With a 400 ms timeout, for example, the looper
        // moves 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        next(screen, DualLightEditActivity.class);
        // A second passes so that any scene write has time to arrive before the check that no
        // "scene" value was cached.
        run(1000);
        assertEquals(null, value("scene"));
    }

    /**
     * Walks the tree depth-first, visiting children in index order, and returns the first EditText
     * it meets, or null when the tree has none.
     */
    private static View edit(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
