/*
 * Exercises remote door-lock actions. Tests register a security password through the cached API
 * service and start a remote open from home or from the lock's function list. They then type
 * digits on the dialog keypad and look for a value on the OPERATE1 stream in the device cache: a
 * wrong password must leave OPERATE1 empty, and the right one must set it. Other tests cover the
 * route when no password is set, naming the lock's members after a simulated user-list report, and
 * a remote-open sheet left without an answer. The row, type and operated helpers find list rows,
 * press keypad positions and read OPERATE1.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.SensorPaths;

import device.stream.SmartLockSteam;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** A door lock opened remotely from home: the account's security password is asked and checked first. */
public class LockJobsTest extends AppJobs {

    @Test
    public void aWrongSecurityPasswordIsRefusedAndTheRightOneOpensTheLock() throws Exception {
        RsdCenterActivity home = home("13800000951", device(9051, "ATARNaA1000951", "Lock"));
        // The security password must exist before a remote open; toBlocking().single() waits for
        // the call's one result, and the test stops unless it reports success.
        assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .secondAdd(AppApplication.getInstance().getToken(), new SecondAddRequest("1234", "secret70"))
                .toBlocking().single().isSuccess());
        home.remoteOpenDoor("ATARNaA1000951", 9051);
        // The registered digits in reverse, so this attempt uses a wrong password.
        type(4, 3, 2, 1);
        run(1500);
        // After the wait OPERATE1 must still be empty, showing the wrong password sent nothing.
        assertNull(operated());
        // A new remote open, this time with the registered digits, must set OPERATE1.
        home.remoteOpenDoor("ATARNaA1000951", 9051);
        type(1, 2, 3, 4);
        until(() -> operated() != null);
        assertTrue(operated() != null);
    }

    /** Without a security password the remote open asks the user to set one first, and sends nothing. */
    @Test
    public void aRemoteOpenWithoutASecurityPasswordAsksToSetOne() throws Exception {
        RsdCenterActivity home = home("13800000953", device(9053, "ATARNaA1000953", "Lock"));
        // No secondAdd call is made for this account, so it has no security password.
        home.remoteOpenDoor("ATARNaA1000953", 9053);
        run(1000);
        // The password-setting screen is expected to follow home instead of a keypad.
        next(home, CommonAddModifyPwdActivity.class);
        // Feed 9053 is passed explicitly because the no-argument operated reads 9051.
        assertNull(operated(9053));
    }

    /**
     * The lock's own screen opens it remotely from its function list once the security password is
     * given (a wrong one is refused), and opens its log.
     */
    @Test
    public void theLockScreenOpensTheLockAndShowsItsLog() throws Exception {
        Activity screen = SlotJobsTest.open(home("13800000952", device(9052, "ATARNaA1000952", "Lock")), "ATARNaA1000952");
        assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .secondAdd(AppApplication.getInstance().getToken(), new SecondAddRequest("1234", "secret70"))
                .toBlocking().single().isSuccess());
        View decor = screen.getWindow().getDecorView();
        // The function entry is found by its label text and clicked through its list row, since
        // row climbs to the RecyclerView child.
        View open = row(withText(decor, screen.getString(R.string.device_function_doorlock_remote_openlock)));
        open.performClick();
        type(4, 3, 2, 1);
        run(1500);
        assertNull(operated(9052));
        open.performClick();
        type(1, 2, 3, 4);
        until(() -> operated(9052) != null);
        assertNotNull(operated(9052));
        // Main-looper tasks left by the open are run before the log row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row(withText(decor, screen.getString(R.string.device_function_doorlock_log))).performClick();
        next(screen, StreamsLogActivity.class);
    }

    /** The lock's members, as the lock lists them, are named on its member page and the names saved. */
    @Test
    public void theLockMembersAreNamedAndSaved() throws Exception {
        Activity screen = SlotJobsTest.open(home("13800000954", device(9054, "ATARZaA1000954", "Lock")), "ATARZaA1000954");
        row(withText(screen.getWindow().getDecorView(),
                screen.getString(R.string.device_function_doorlock_member_setting))).performClick();
        Activity members = next(screen, MemberSettingActivity.class);
        // the page asks the lock for its users; the lock reports them (user 1 and user 2)
        SensorPaths.report("13800000954", 9054, SmartLockSteam.USERLIST1.streamid(), "4097,8194");
        // Waits until the second member's label is shown, which means both reported users are
        // listed.
        until(() -> shows(members.getWindow().getDecorView(), "编号:2"));
        View first = row(withText(members.getWindow().getDecorView(), "编号:1"));
        // Only the first member is renamed; its edit key opens the name dialog.
        first.findViewById(R.id.editName).performClick();
        // Gives the dialog time to appear before getLatestDialog reads its field and button.
        run(300);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("Dad");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rename is processed on the main looper before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(members).clickMenuItem(R.id.action_save);
        // Saving is expected to finish the page; the toast is checked only after that.
        until(members::isFinishing);
        assertTrue(members.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** A lock that takes the code on the remote-open sheet: with no answer from the lock the sheet shows the failure. */
    @Test
    public void theRemoteOpenSheetShowsTheFailureWhenTheLockDoesNotAnswer() throws Exception {
        Activity screen = SlotJobsTest.open(home("13800000955", device(9055, "ATARNaA4000955", "Lock")), "ATARNaA4000955");
        row(withText(screen.getWindow().getDecorView(), screen.getString(R.string.device_function_doorlock_remote_openlock))).performClick();
        // Six digits are typed here, and the sheet is taken as the latest dialog once typing is
        // done.
        type(1, 2, 3, 4, 5, 6);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Advances main-looper time by 91 seconds with no lock report in between, after which the
        // sheet must show the failure text and icon.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(91));
        assertEquals("开锁失败", ((android.widget.TextView) sheet.findViewById(R.id.stateTv)).getText().toString());
        assertEquals(R.drawable.icon_wifi_alarm_fail,
                shadowOf(((android.widget.ImageView) sheet.findViewById(R.id.stateIcon)).getDrawable()).getCreatedFromResId());
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        // Climbs parent by parent until the parent is a RecyclerView, returning that list's direct
        // child; the view must sit inside one.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the digits on the keypad the last dialog shows, then its confirm key. */
    private static void type(int... digits) throws InterruptedException {
        // The wait lets the keypad dialog appear before it is looked up.
        run(1000);
        AdapterView<?> keypad = ShadowDialog.getLatestDialog().findViewById(R.id.keypad_grid);
        for (int digit : digits) {
            // Digit d is the item at position d-1, so typing 4 clicks position 3; each click is
            // idled through the main looper.
            keypad.performItemClick(null, digit - 1, digit - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 11 is pressed last as the confirm key.
        keypad.performItemClick(null, 11, 11);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String operated() {
        // Defaults to feed 9051, the lock the first test uses.
        return operated(9051);
    }

    private static String operated(long feedId) {
        com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue value = AppApplication.getInstance()
                .getDeviceCache().getDeviceStatusValue(feedId, SmartLockSteam.OPERATE1.streamid());
        // Null when the device has no OPERATE1 value yet, which the tests read as not opened.
        return value == null ? null : value.value;
    }
}
