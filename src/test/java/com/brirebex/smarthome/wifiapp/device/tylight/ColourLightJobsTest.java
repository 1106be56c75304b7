/*
 * Drives the light screen and its group screens end to end under Robolectric, opening each from a
 * home screen that shared helpers build with bound devices. Each test clicks real views and drains
 * the main looper. It then polls with until(...) until the device cache or the UI reflects the
 * sent command, and only then asserts. Mode tabs are used by index: 0 is white, 1 is colour and 2
 * is scene. The private helpers walk view trees depth-first for the first match and reach fragment
 * views through the support fragment manager. The group tests share lights() and groupScreen(),
 * which give each account two lights of one model.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.google.android.material.tabs.TabLayout;

import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.device.tylight.scene.TYLightSceneFragment;
import com.brirebex.smarthome.wifiapp.device.tylight.white.TYLightWhiteFragment;

import com.brirebex.smarthome.wifiapp.device.group.GroupActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.stream.TyLightProtocol;
import com.brirebex.smarthome.wifiapp.model.ty.LightWorkMode;

import rsd.main.lib.R;
import rsd.main.lib.base.RsdDeviceUtil;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

/** A colour light opened from home: power on shows its modes, the colour tab sets the colour mode. */
public class ColourLightJobsTest extends AppJobs {

    /**
     * Reads a stream's cached value for device 8031 only, so every test using it must open the
     * light with that device id; it yields null when the cache holds nothing for the stream, which
     * lets until(...) keep polling instead of throwing.
     */
    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8031L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theLightTurnsOnAndTakesTheColourMode() throws Exception {
        // Device 8031 with this serial is bound to a fresh phone account, home is built, and the
        // light is opened from it as TYLightActivity.
        Activity screen = open(home("13800000831", device(8031, "ATARZeA3000831", "Light")), "ATARZeA3000831",
                TYLightActivity.class);
        View panel = find(screen, R.id.fragmentContainer);
        find(screen, R.id.powerIv).performClick();
        // Idling the main looper runs the work the power click posted, so the panel's visibility
        // reflects it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        String power = TyLightProtocol.switchStreamId();
        // The command lands asynchronously, so the cache is polled until the switch stream reads
        // "true"; the assert then repeats the check so a failure shows there.
        until(() -> "true".equals(value(power)));
        assertEquals("true", value(power));
        ((TabLayout) find(screen, R.id.modeTabs)).getTabAt(1).select();
        // Tab 1, selected above, is the colour tab, and its selection is expected to write
        // LightWorkMode.COLOUR's value to the work-mode stream.
        String mode = TyLightProtocol.workModeStreamId();
        until(() -> LightWorkMode.COLOUR.value.equals(value(mode)));
        assertEquals(LightWorkMode.COLOUR.value, value(mode));
    }

    /**
     * Returns the view of the first attached support fragment of the given type, or null when none
     * is attached, so a caller that dereferences it fails with a NullPointerException if that
     * mode's fragment is not shown.
     */
    private static View panel(Activity screen, Class<?> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Back to white from colour resends the white mode; the brightness bar at 50 % sends its level. */
    @Test
    public void theLightTakesWhiteAndItsBrightness() throws Exception {
        Activity screen = open(home("13800000832", device(8031, "ATARZeA3000832", "Light")), "ATARZeA3000832",
                TYLightActivity.class);
        find(screen, R.id.powerIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) find(screen, R.id.modeTabs);
        // Colour is selected and confirmed first so that choosing tab 0 afterwards is a real tab
        // change, since TabLayout starts on its first tab; waiting for COLOUR first also means the
        // WHITE value seen next can only come from the second selection.
        tabs.getTabAt(1).select();
        String mode = TyLightProtocol.workModeStreamId();
        until(() -> LightWorkMode.COLOUR.value.equals(value(mode)));
        tabs.getTabAt(0).select();
        until(() -> LightWorkMode.WHITE.value.equals(value(mode)));
        assertEquals(LightWorkMode.WHITE.value, value(mode));
        // The white fragment must be attached by now, since panel() returns null otherwise.
        View white = panel(screen, TYLightWhiteFragment.class);
        SeekBar bar = white.findViewById(R.id.seekBar);
        // setProgress changes the value without any user touch, so the test calls the listener's
        // onStopTrackingTouch itself, the point at which a drag release is reported.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        String bright = TyLightProtocol.brightStreamId(UUIDA.ATARZeA3);
        // At progress 50 the brightness stream is expected to hold "505" while the label reads
        // "50%", so the level that is sent is not the raw percent.
        until(() -> "505".equals(value(bright)));
        assertEquals("505", value(bright));
        assertEquals("50%", ((TextView) white.findViewById(R.id.valueText)).getText().toString());
    }

    /** The scene tab sets the scene mode; a tapped scene is sent and shown as the chosen one. */
    @Test
    public void theLightTakesAScene() throws Exception {
        Activity screen = open(home("13800000833", device(8031, "ATARZeA3000833", "Light")), "ATARZeA3000833",
                TYLightActivity.class);
        find(screen, R.id.powerIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) find(screen, R.id.modeTabs)).getTabAt(2).select();
        // Tab 2, selected above, is the scene tab; after it the work-mode stream must hold SCENE's
        // value.
        String mode = TyLightProtocol.workModeStreamId();
        until(() -> LightWorkMode.SCENE.value.equals(value(mode)));
        assertEquals(LightWorkMode.SCENE.value, value(mode));
        // The scene fragment's scroll view holds one row as its first child, and the scenes are
        // that row's children; the child at index 3 is tapped.
        ViewGroup row = (ViewGroup) ((ViewGroup) panel(screen, TYLightSceneFragment.class)
                .findViewById(R.id.scrollView)).getChildAt(0);
        row.getChildAt(3).performClick();
        String scene = TyLightProtocol.sceneStreamId(UUIDA.ATARZeA3);
        // The expected payload comes from the protocol for this model and index 3, so the check
        // follows whatever sceneDataJson produces rather than a literal.
        String sent = TyLightProtocol.sceneDataJson(UUIDA.ATARZeA3, 3);
        until(() -> sent.equals(value(scene)));
        assertEquals(sent, value(scene));
        // The tapped child must then be selected, which is how the screen marks the chosen scene.
        assertTrue(row.getChildAt(3).isSelected());
    }

    /**
     * The light's menu creates a group: two lights of its model picked, named, and the cloud takes
     * it; home lists the group, which opens as a light whose menu manages its members.
     */
    @Test
    public void theLightsFormAGroup() throws Exception {
        // The phone number also seeds both light serials, as worked through in lights().
        RsdCenterActivity home = lights("13800000834");
        Activity group = groupScreen(home, "13800000834");
        RecyclerView list = (RecyclerView) find(group, R.id.recyclerView);
        // The first two rows are tapped, and the looper is drained after each so each pick is
        // applied before the next.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(group, R.id.qmui_topbar_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is the most recent one shown after confirming; its EditText is found by
        // walking the dialog's decor view.
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) findEdit(named.getWindow().getDecorView())).setText("Bedroom");
        withText(named.getWindow().getDecorView(), "确定").performClick();
        until(() -> "创建群组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("创建群组成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes with a result intent; reading isCreate with a default of
        // false means the assert passes only if the extra is explicitly true.
        until(group::isFinishing);
        assertTrue(group.isFinishing());
        assertTrue(shadowOf(group).getResultIntent().getBooleanExtra("isCreate", false));

        until(() -> shows(home.getWindow().getDecorView(), "Bedroom"));
        assertTrue(shows(home.getWindow().getDecorView(), "Bedroom"));
        // The loop keeps overwriting, so the last home item flagged isGroup wins; with the one
        // group created here, that is the new group's uuid.
        String groupUuid = null;
        for (HomeDeviceItemDevice item : RsdDeviceUtil.getAllDeviceItems(null)) {
            if (item.isGroup) groupUuid = item.uuid;
        }
        // The group opens in the same TYLightActivity as a single light does.
        Activity light = open(home, groupUuid, TYLightActivity.class);
        Activity members = menu(light, "群组管理", GroupActivity.class);
        RecyclerView memberRows = (RecyclerView) find(members, R.id.recyclerView);
        // The member list is polled until both lights are listed.
        until(() -> memberRows.getAdapter().getItemCount() == 2);
        assertEquals(2, memberRows.getAdapter().getItemCount());
        find(members, R.id.qmui_topbar_confirm).performClick();
        until(members::isFinishing);
        assertTrue(members.isFinishing());
        // A default of true here means the assert passes only when isCreate is explicitly set to
        // false.
        assertFalse(shadowOf(members).getResultIntent().getBooleanExtra("isCreate", true));
    }

    /** One light alone makes no group: the screen says so and asks for no name. */
    @Test
    public void aGroupNeedsTwoLights() throws Exception {
        // Only the first row is tapped before confirming.
        Activity group = groupScreen(lights("13800000835"), "13800000835");
        ((RecyclerView) find(group, R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(group, R.id.qmui_topbar_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("群组设备必须大于等于2个", ShadowToast.getTextOfLatestToast());
        // Every dialog shown during the test is checked, so a name prompt that opened and then
        // closed would still fail it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shows(shown.getWindow().getDecorView(), "请输入群组名称"));
        }
    }

    /** Two lights of one model at home. */
    private static RsdCenterActivity lights(String phone) throws Exception {
        // For phone 13800000834, substring(5) gives "000834" and substring(4, 10) gives "000083",
        // so the serials are ATARZeA3000834 (id 8031) and ATARZeA3000083 (id 8032): distinct, yet
        // sharing the ATARZeA3 prefix.
        return home(phone, device(8031, "ATARZeA3" + phone.substring(5), "Desk"),
                device(8032, "ATARZeA3" + phone.substring(4, 10), "Bed"));
    }

    /** The first light's menu opens the group screen with both lights listed. */
    private static Activity groupScreen(RsdCenterActivity home, String phone) throws Exception {
        // substring(5) matches the first serial built in lights(), so the menu is opened on the
        // light with id 8031.
        Activity screen = open(home, "ATARZeA3" + phone.substring(5), TYLightActivity.class);
        Activity group = menu(screen, "创建群组", GroupActivity.class);
        RecyclerView list = (RecyclerView) find(group, R.id.recyclerView);
        // Both the adapter count and the laid-out child count are awaited, because callers tap
        // rows with getChildAt and a row not yet laid out would be null.
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return group;
    }

    /** Taps the entry of the light's more menu that reads this text. */
    private static Activity menu(Activity screen, String entry, Class<? extends Activity> opened) {
        // The button opens a popup window, and draining the looper lets it show before
        // getLatestPopupWindow is read.
        find(screen, R.id.qmui_topbar_more_horiz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content may be the ListView itself or may contain it.
        ListView menu = popup instanceof ListView ? (ListView) popup : findList(popup);
        for (int i = 0; i < menu.getCount(); i++) {
            // Each entry whose text equals the label is clicked, with the position also passed as
            // the id; the items must be TYLightActivity.MoreMenuItem or the cast fails.
            if (entry.equals(((TYLightActivity.MoreMenuItem) menu.getItemAtPosition(i)).text)) menu.performItemClick(null, i, i);
        }
        return next(screen, opened);
    }

    /**
     * Depth-first search in child order, returning the first ListView found, or null when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same depth-first walk for the first EditText, including the root itself; it returns null
     * when there is none.
     */
    private static View findEdit(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
