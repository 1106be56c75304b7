/*
 * Drives the offline gateway end to end under Robolectric against the stub that the shared helpers
 * start. Each test first seeds the stub (sub-devices with stream name/value pairs, scenes, or the
 * clock hub) and reaches a screen through searchScreen, offlineHome or page. It then taps views
 * and waits with until for the stub to record the change, or for the screen to show it. until
 * returns silently once its 10 s run out, so each wait is followed by an assertion on the same
 * condition, which is what actually fails the test.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.activity.AddDeviceActivity;
import com.brirebex.offlinegateway.activity.AddGuidesSecondActivity;
import com.brirebex.offlinegateway.activity.GatewayDetailsActivity;
import com.brirebex.offlinegateway.activity.OfflineClockTimeSyncActivity;
import com.brirebex.offlinegateway.activity.OfflineDeviceActivity;
import com.brirebex.offlinegateway.activity.OfflineGatewayActivity;
import com.brirebex.offlinegateway.activity.RenameActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.net.TcpGatewayClient;

/**
 * The LAN gateway as a user without the cloud meets it: "switch account" on the log-in screen
 * searches the LAN, the gateway's password logs in over TCP and opens the offline home, against
 * the gateway stand-in on 127.0.0.1.
 */
public class LanGatewayJobsTest extends LanGatewayJobs {

    /**
     * Uuids that only identify sub-devices to the stub and to the screens; they differ from
     * GATEWAY and SWITCH so that several devices can sit on one gateway.
     */
    static final String CLIMATE = "ATARZ8A10000000000000012";
    static final String PORCH = "ATARS1Ah0000000000000021";
    static final String THREE_WAY = "ATARZ4A30000000000000031";
    static final String CURTAIN = "ATARZ5A10000000000000041";

    /** The first text a row shows. */
    private static String firstText(View view) {
        // Depth-first, pre-order: a TextView whose text is empty is passed over, so the result is
        // the first non-empty text in the row, or null when there is none.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // A null here lets the caller's loop go on to the next sibling.
        return null;
    }

    @Test
    public void theGatewayFoundOnTheLanLogsInAndTheNextStartReconnects() throws Exception {
        // The first half is offlineHome written out, so that the intent's extras and the search
        // screen's finishing can be checked.
        Activity search = searchScreen();
        logInTo(search, "888888");
        Intent home = started(search, OfflineGatewayActivity.class);
        assertNotNull("the offline home opens", home);
        assertEquals(GATEWAY, home.getStringExtra("uuid"));
        assertTrue(search.isFinishing());

        // the next start, in a new process: the splash logs in to the same gateway by itself
        TcpGatewayClient.getInstance(search).disconnect();
        // Disconnecting before this leaves the stub with no open connection, so the count at the
        // end can only come from the splash's own reconnect.
        endProcess();
        // Reset so that the splash runs its start-up as it would in a new process.
        AppApplication.getInstance().setInitialized(false);
        Activity splash = splash();
        Intent again = started(splash, OfflineGatewayActivity.class);
        assertNotNull("the next start opens the offline home", again);
        assertEquals(GATEWAY, again.getStringExtra("uuid"));
        // connections() counts the stub's open connections (the refused log-in test waits for it
        // to fall to 0), so exactly 1 means the splash opened one and nothing else is open.
        assertEquals(1, gateway.connections());
    }

    @Test
    public void aWrongGatewayPasswordIsRefused() throws Exception {
        Activity search = searchScreen();
        logInTo(search, "123456");
        // The refusal toast's text; the assertion below fails if until ran out without it.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // the app gives up the connection after its 5 s wait, and stays on the search
        until(() -> gateway.connections() == 0);
        // Zero open connections shows the app closed its socket rather than leaving it open.
        assertEquals(0, gateway.connections());
        // started waits its full 10 s here and returns null because no offline home intent is ever
        // queued.
        assertNull(started(search, OfflineGatewayActivity.class));
        assertFalse(search.isFinishing());
    }

    @Test
    public void theOfflineHomeShowsItsDevicesScenesAndGateway() throws Exception {
        // power1 "2" is the value that the switch page shows as off in the switch test.
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        gateway.addSubDevice(CLIMATE, "Bedroom climate", "temperature1", "23.5", "humidity1", "55.4");
        gateway.addScene("1", "Good night");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        // The wait is for the device added last; once it shows, both rows are asserted.
        until(() -> shows(root, "Bedroom climate"));
        assertTrue(shows(root, "Hall light"));
        assertTrue(shows(root, "Bedroom climate"));

        // The tab bar's children are taken by position: 1 shows the scenes and 2 shows the
        // gateway's own details, including its address.
        ViewGroup tabs = (ViewGroup) find(home, R.id.tabBar);
        tabs.getChildAt(1).performClick();
        until(() -> shows(root, "Good night"));
        assertTrue("the gateway's scene", shows(root, "Good night"));

        tabs.getChildAt(2).performClick();
        until(() -> shows(root, "127.0.0.1"));
        assertTrue("the gateway's address", shows(root, "127.0.0.1"));
    }

    @Test
    public void aSwitchOnTheGatewayIsTurnedOnAndOff() throws Exception {
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        until(() -> shows(root, "Hall light"));
        // A plain click on the row; page uses touch for the same step.
        row(root, "Hall light").performClick();
        Intent intent = started(home, OfflineDeviceActivity.class);
        assertNotNull("the switch's page opens", intent);
        Activity page = open(OfflineDeviceActivity.class, intent);
        String on = page.getString(R.string.device_switches_1_state_open);
        String off = page.getString(R.string.device_switches_1_state_close);
        View pageRoot = page.getWindow().getDecorView();
        // The page's first snapshot has arrived once the off text shows; tapping before that could
        // toggle from an unknown state.
        until(() -> shows(pageRoot, off));

        // The tap sends the toggled value: from "2" (off) the stub records "1".
        find(page, R.id.deviceIv).performClick();
        until(() -> "1".equals(gateway.stream(SWITCH, "power1")));
        assertEquals("1", gateway.stream(SWITCH, "power1"));
        // the page's first snapshot (off) may still be on its way; the gateway's report comes after it
        run(500);
        until(() -> shows(pageRoot, on));
        assertTrue(shows(pageRoot, on));

        // Let queued main-looper work settle so that the second tap toggles from on and sends "2".
        shadowOf(Looper.getMainLooper()).idle();
        find(page, R.id.deviceIv).performClick();
        until(() -> "2".equals(gateway.stream(SWITCH, "power1")));
        assertEquals("2", gateway.stream(SWITCH, "power1"));
        assertTrue(shows(pageRoot, off));
    }

    @Test
    public void aSubDeviceJoinsTheGatewayOverTheLan() throws Exception {
        // The stub holds the porch light back and lets it join only when the app searches from the
        // details screen.
        gateway.pairing(PORCH, "Porch light", "power1", "2");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        find(home, R.id.add).performClick();
        Activity add = open(AddDeviceActivity.class, started(home, AddDeviceActivity.class));

        // Add-screen rows show a kind name and a model separated by a newline, and the row is
        // matched on that whole text.
        until(() -> shows(add.getWindow().getDecorView(), "单火一键开关\nRSD-JXDKG861"));
        row(add.getWindow().getDecorView(), "单火一键开关\nRSD-JXDKG861").performClick();
        Activity guide = open(AddGuidesSecondActivity.class, started(add, AddGuidesSecondActivity.class));
        find(guide, R.id.next_step).performClick();
        Activity details = open(GatewayDetailsActivity.class, started(guide, GatewayDetailsActivity.class));
        View detailsRoot = details.getWindow().getDecorView();

        // searchBtn starts the join; the details list fills from the stub's answer.
        find(details, R.id.searchBtn).performClick();
        until(() -> shows(detailsRoot, "Porch light"));
        assertTrue("the joined device is listed", shows(detailsRoot, "Porch light"));
        assertTrue(gateway.hasSubDevice(PORCH));
        // the home's device list takes the gateway's new list too
        assertTrue(shows(root, "Porch light"));

        // The finish button closes the details screen with RESULT_OK, which the next assertion
        // reads from its shadow.
        withText(detailsRoot, "完成").performClick();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void anOfflineSceneRunsOnTheGatewayAndIsDeleted() throws Exception {
        gateway.addSubDevice(SWITCH, "Hall light", "power1", "2");
        // The scene's one action sets SWITCH's power1 to "1", so a stream change on the stub
        // proves that the scene ran there.
        gateway.addScene("1", "Evening", SWITCH, "power1", "1");
        Activity home = offlineHome();
        View root = home.getWindow().getDecorView();
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(1).performClick();
        until(() -> shows(root, "Evening"));

        // implementTv inside the scene's row runs the scene; a click on the row itself is not
        // used.
        row(root, "Evening").findViewById(R.id.implementTv).performClick();
        until(() -> "1".equals(gateway.stream(SWITCH, "power1")));
        assertEquals("the scene's action ran", "1", gateway.stream(SWITCH, "power1"));
        // The success toast comes only after the run, so this wait follows the stream check.
        until(() -> "场景执行成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("场景执行成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // A long click opens the delete confirmation, and its positive button deletes the scene on
        // the stub.
        row(root, "Evening").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the row is gone the stub must no longer hold scene "1", and the list must have been
        // reloaded without it.
        until(() -> !shows(root, "Evening"));
        assertFalse(gateway.hasScene("1"));
        assertFalse("the list is loaded again without it", shows(root, "Evening"));
    }

    @Test
    public void theGatewayClockIsSetToThePhonesTime() throws Exception {
        // Swaps in the gateway that has a clock before the offline home is opened.
        clockHub();
        Activity home = offlineHome();
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(2).performClick();
        // Let the tab switch finish so that timeSync is laid out before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(home, R.id.timeSync));
        Activity sync = open(OfflineClockTimeSyncActivity.class, started(home, OfflineClockTimeSyncActivity.class));
        // The expected value is built from the texts this screen showed, so the test keeps no
        // clock of its own.
        String date = ((TextView) find(sync, R.id.dateTv)).getText().toString();
        String time = ((TextView) find(sync, R.id.timeTv)).getText().toString();

        find(sync, R.id.saveTv).performClick();
        // The slices take the date text as a four-digit year at 0-3, month at 5-6 and day at 8-9,
        // and the time text as hour at 0-1 and minute at 3-4. Any other display format would break
        // the expected value.
        until(() -> gateway.gatewayStream("clock_time1") != null);
        // yyMM, 00, ddHHmm, 01 of the date and time the screen showed
        assertEquals(date.substring(2, 4) + date.substring(5, 7) + "00" + date.substring(8, 10)
                + time.substring(0, 2) + time.substring(3, 5) + "01", gateway.gatewayStream("clock_time1"));
        // Saving also closes the sync screen.
        assertTrue(sync.isFinishing());
    }

    @Test
    public void theGatewayItselfIsRenamedFromMy() throws Exception {
        Activity home = offlineHome();
        ((ViewGroup) find(home, R.id.tabBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // renameLayout opens a dialog with a name field and a confirm button.
        touch(find(home, R.id.renameLayout));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, android.widget.EditText.class).setText("客厅网关");
        withText(dialog, "确定").performClick();

        TextView name = (TextView) find(home, R.id.devNameTV);
        // The label changes only after the stub answers, so the wait comes before both checks.
        until(() -> "客厅网关".contentEquals(name.getText()));
        assertEquals("客厅网关", name.getText().toString());
        assertEquals("the gateway keeps its name", "客厅网关", gateway.name());
    }

    @Test
    public void aSwitchKeyIsRenamed() throws Exception {
        gateway.addSubDevice(THREE_WAY, "Hall switches", "power1", "2", "power2", "2", "power3", "2");
        // THREE_WAY is seeded with three power streams, all "2".
        Activity page = page(offlineHome(), "Hall switches");
        // deviceTv1 is the label of key 1, so the chosen name is stored as the alias of power1.
        find(page, R.id.deviceTv1).performClick();
        Activity rename = open(RenameActivity.class, started(page, RenameActivity.class));

        RecyclerView names = (RecyclerView) find(rename, R.id.deviceRv);
        // At least two rows must be there because row 1 is the one chosen.
        until(() -> names.getChildCount() > 1);
        // The chosen name is read from the row before the tap, and the stub's alias and the page's
        // label are then compared with it.
        String name = firstText(names.getChildAt(1));
        names.getChildAt(1).performClick();
        until(() -> name.equals(gateway.alias(THREE_WAY, "power1")));
        assertEquals(name, gateway.alias(THREE_WAY, "power1"));
        // The rename screen closes on its own once the rename is saved.
        until(rename::isFinishing);
        assertTrue(rename.isFinishing());
        // the key shows its new name on the switch's page
        until(() -> name.contentEquals(((TextView) find(page, R.id.deviceTv1)).getText()));
        assertEquals(name, ((TextView) find(page, R.id.deviceTv1)).getText().toString());
    }

    @Test
    public void aCurtainOnTheGatewayIsOpenedAndClosed() throws Exception {
        // work1 "2" is the value the curtain page shows as closed in the next test; opening sends
        // "1" and closing sends "2".
        gateway.addSubDevice(CURTAIN, "Bedroom curtain", "work1", "2");
        Activity page = page(offlineHome(), "Bedroom curtain");

        touch(find(page, R.id.ctrlOpenIv));
        until(() -> "1".equals(gateway.stream(CURTAIN, "work1")));
        assertEquals("1", gateway.stream(CURTAIN, "work1"));
        // Let the open command's updates settle before the close tap.
        shadowOf(Looper.getMainLooper()).idle();
        find(page, R.id.ctrlCloseIv).performClick();
        until(() -> "2".equals(gateway.stream(CURTAIN, "work1")));
        assertEquals("2", gateway.stream(CURTAIN, "work1"));
    }

    @Test
    public void aCurtainShowsWhatItReportsItself() throws Exception {
        gateway.addSubDevice(CURTAIN, "Bedroom curtain", "work1", "2");
        Activity page = page(offlineHome(), "Bedroom curtain");
        String open = page.getString(R.string.device_curtain_state_open);
        TextView state = (TextView) find(page, R.id.stateTv);
        // Waiting for the closed text means the page's snapshot is in, so the later open text can
        // only come from the report.
        until(() -> page.getString(R.string.device_curtain_state_close).contentEquals(state.getText()));
        // its own remote opens it: the page follows the curtain's report
        gateway.reportItself(CURTAIN, "work1", "1");
        until(() -> open.contentEquals(state.getText()));
        assertEquals(open, state.getText().toString());
    }
}
