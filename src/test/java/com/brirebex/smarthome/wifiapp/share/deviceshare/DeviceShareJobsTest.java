/*
 * Drives device sharing end to end under Robolectric with the AppJobs helpers (register, logIn,
 * next, run, find, withText, touch, shows). Each test builds an owner's home holding one switch
 * and registers a second account. It then walks the screens from the My tab to the share list, the
 * add screen, device pick, permission config and the weekday picker, checking each screen after
 * the main looper is idled or run. Some steps skip the screens and call the app's own API client,
 * blocking on its single response, to make shares or count devices. Those calls read the
 * application's token when made, so where they sit among the log-ins decides which session they
 * act for.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.content.DialogInterface;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare.AddRepeatWeekActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Sharing devices as users do: from "My" > 设备分享 the owner shares a switch to a phone number, its
 * weekdays chosen on the permission screen; the other account then has it, with its window, and
 * the owner sees who has it.
 */
public class DeviceShareJobsTest extends AppJobs {

    /**
     * The window's root view, which withText and shows are given so they search the whole screen.
     */
    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        // Climbs parents until the direct parent is the RecyclerView, so the view must lie inside
        // a list; above the list the loop has no stopping point.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void idle() {
        // Runs the tasks already queued on the main looper without moving the clock, so work
        // posted by a click lands before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The owner's home with the switch, and the other account registered. */
    static Activity ownerHome(String owner, String other) throws InterruptedException {
        // One switch named "Hall switch"; every later row lookup in this class finds it by that
        // text.
        Activity home = DeviceListJobsTest.homeWith(owner, DeviceListJobsTest.device(1301, "ATARS1Aa00001301", "Hall switch", true));
        // The second account only has to exist for a share to target it; later log-ins reuse this
        // password.
        register(other, "secret55");
        return home;
    }

    /** Home > My > 设备分享 > add: the share screen with the phone typed. */
    static Activity addShare(Activity home, String phone) throws InterruptedException {
        // centerTab5 opens the My page; the short run lets its rows attach before their text is
        // searched.
        find(home, R.id.centerTab5).performClick();
        run(300);
        // The click goes to the row that holds the label, not to the label's TextView.
        rowOf(withText(decor(home), "设备分享")).performClick();
        Activity share = next(home, ShareActivity.class);
        // The add action is an options-menu item, so it is clicked through the activity's shadow.
        shadowOf(share).clickMenuItem(R.id.action_add);
        Activity add = next(share, AddShareActivity.class);
        ((EditText) find(add, R.id.phoneEt)).setText(phone);
        return add;
    }

    /**
     * Full path: pick the switch, toggle two weekday rows, save, share, then check both the
     * owner's list and the other account's validity line.
     */
    @Test
    public void aSwitchSharedOnWeekdaysIsTheOtherAccounts() throws Exception {
        Activity home = ownerHome("13800001301", "13800001302");
        Activity add = addShare(home, "13800001302");

        // choose the device, then its permissions: weekdays only
        find(add, R.id.deviceTv).performClick();
        // next returns the activity that the previous screen started, here the device picker.
        Activity pick = next(add, AddShareDeviceActivity.class);
        // Ticks the switch's own check box in its row; idle lets the selection settle before save.
        rowOf(withText(decor(pick), "Hall switch")).findViewById(R.id.selectCB).performClick();
        idle();
        find(pick, R.id.saveTV).performClick();
        Activity select = next(pick, AddShareSelectDeviceActivity.class);
        rowOf(withText(decor(select), "Hall switch")).performClick();
        Activity config = next(select, AddSharePermissConfigActivity.class);
        find(config, R.id.repeatFL).performClick();
        idle();
        Activity week = next(config, AddRepeatWeekActivity.class);
        RecyclerView days = (RecyclerView) find(week, R.id.recyclerView);
        // Children 5 and 6 are the sixth and seventh day rows, toggled by their check boxes; which
        // days remain is read back from repeatDescTv below, not assumed.
        days.getChildAt(5).findViewById(R.id.appCompatCheckBox).performClick();
        days.getChildAt(6).findViewById(R.id.appCompatCheckBox).performClick();
        find(week, R.id.submitTV).performClick();
        idle();
        // Kept so the other account's validity text can be matched against exactly this summary.
        String weekdays = ((TextView) find(config, R.id.repeatDescTv)).getText().toString();
        // The permission screen's save is found by its label rather than an id.
        touch(withText(decor(config), "保存"));
        run(300);
        // Saving the selected device returns to the add screen; the picker finishing shows the
        // chain opened for the choice has closed.
        find(select, R.id.saveTV).performClick();
        idle();
        assertTrue(pick.isFinishing());
        // The share goes to the server; the longer run waits for the reply that finishes the add
        // screen.
        find(add, R.id.shareBt).performClick();
        run(1000);
        assertTrue(add.isFinishing());

        // the owner sees the share and who has it
        Activity mine = Robolectric.buildActivity(ShareActivity.class).setup().get();
        run(500);
        assertTrue(shows(decor(mine), "Hall switch"));

        // the other account has the switch, on the days chosen
        Activity otherHome = next(logIn("13800001302", "secret55"), RsdCenterActivity.class);
        // The long run gives the other account's device list time to arrive before its home is
        // searched.
        run(2500);
        assertTrue(shows(decor(otherHome), "Hall switch"));
        Activity shared = Robolectric.buildActivity(ShareActivity.class).setup().get();
        run(300);
        ((ViewPager) find(shared, R.id.view_pager)).setCurrentItem(1);
        run(300);
        String validity = ((TextView) rowOf(withText(decor(shared), "Hall switch")).findViewById(R.id.device_valid_period_tv)).getText().toString();
        // If weekdays reads X, the row must contain " X 每天00:00:00~23:59:59有效": the chosen days
        // followed by the whole-day window.
        assertTrue(validity, validity.contains(" " + weekdays + " 每天00:00:00~23:59:59有效"));
        // Also requires that the summary of the remaining days contain no 日.
        assertFalse(weekdays, weekdays.contains("日"));
    }

    /** Weekdays chosen, then the dates confirmed: the repeat row still shows the weekdays that save keeps. */
    @Test
    public void theRepeatRowKeepsTheChosenDaysWhenTheDatesChange() throws Exception {
        // Only the repeat row is checked here; the share itself is never sent.
        Activity add = addShare(ownerHome("13800001308", "13800001309"), "13800001309");
        find(add, R.id.deviceTv).performClick();
        Activity pick = next(add, AddShareDeviceActivity.class);
        rowOf(withText(decor(pick), "Hall switch")).findViewById(R.id.selectCB).performClick();
        idle();
        find(pick, R.id.saveTV).performClick();
        Activity select = next(pick, AddShareSelectDeviceActivity.class);
        rowOf(withText(decor(select), "Hall switch")).performClick();
        Activity config = next(select, AddSharePermissConfigActivity.class);
        find(config, R.id.repeatFL).performClick();
        idle();
        Activity week = next(config, AddRepeatWeekActivity.class);
        ((RecyclerView) find(week, R.id.recyclerView)).getChildAt(6).findViewById(R.id.appCompatCheckBox).performClick();
        find(week, R.id.submitTV).performClick();
        idle();
        // The summary after one toggle is the value the date dialog must leave in place.
        String chosen = ((TextView) find(config, R.id.repeatDescTv)).getText().toString();
        find(config, R.id.shareDateFL).performClick();
        // The dialog's positive button is pressed with its defaults; only the repeat summary is
        // compared afterwards.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(chosen, ((TextView) find(config, R.id.repeatDescTv)).getText().toString());
    }

    /** Shares the switch to a phone with the app's own client, as the share screen sends it. */
    static void share(String phone) {
        // The device goes in as a one-item list for dev1301; the phone names the receiving
        // account.
        DeviceShareRequest request = new DeviceShareRequest();
        request.setPhone(phone);
        request.setInShareList(Collections.singletonList(ShareBeanFactory.createInShareBean("dev1301", null)));
        // toBlocking().single() waits for the one response, and the assert fails the test on any
        // refusal, so each share is known to exist before the screens load.
        assertTrue(AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService()
                .shareDevice(AppApplication.getInstance().getToken(), request).toBlocking().single().isSuccess());
    }

    static int devices() {
        // Asks the server, with the token held now, for the bound device list; the result is its
        // size, so 0 means that account sees no device.
        DeviceCustomerbindlistResponse list = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .deviceCustomerbindlist(new DeviceCustomerbindlistRequest(AppApplication.getInstance().getToken())).toBlocking().single();
        return list.resultlist.size();
    }

    /**
     * Two members share one switch: the owner takes one back from the members list, and the other
     * leaves from its own tab.
     */
    @Test
    public void theOwnerTakesAShareBackAndTheOtherLeavesOne() throws Exception {
        ownerHome("13800001303", "13800001304");
        // A third account, so one member can be taken back while the other stays to leave on its
        // own.
        register("13800001305", "secret55");
        share("13800001304");
        share("13800001305");

        // my shares: the switch, then its members; one is taken back
        Activity mine = Robolectric.buildActivity(ShareActivity.class).setup().get();
        run(500);
        // Touching the switch's row starts the members screen for it.
        touch(rowOf(withText(decor(mine), "Hall switch")));
        // the list, turned with the phone, still shows who has the switch
        Activity turned = Robolectric.buildActivity(SharedOrUnSharedListActivity.class,
                shadowOf(mine).peekNextStartedActivity()).setup().recreate().get();
        // peekNextStartedActivity leaves the intent queued, so a separate copy is built from it
        // and recreated as a rotation would, and next() below still receives the original.
        assertTrue(shows(decor(turned), AppApplication.getInstance().getString(R.string.name_phone_format, "13800001304")));
        Activity members = next(mine, SharedOrUnSharedListActivity.class);
        assertTrue(shows(decor(members), AppApplication.getInstance().getString(R.string.name_phone_format, "13800001304")));
        // The first menu item is clicked before any check box is looked up; the second is followed
        // by a confirm dialog for the checked row.
        shadowOf(members).clickMenuItem(Menu.FIRST);
        idle();
        rowOf(withText(decor(members), AppApplication.getInstance().getString(R.string.name_phone_format, "13800001305"))).findViewById(R.id.check_box).performClick();
        shadowOf(members).clickMenuItem(Menu.FIRST + 1);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        // The members screen finishes once the removal is confirmed.
        assertTrue(members.isFinishing());

        // the one taken back no longer has it; the other leaves the share from its shared-with-me tab
        next(logIn("13800001305", "secret55"), RsdCenterActivity.class);
        // devices() now runs with this account's token, so 0 means the revoked share is gone
        // server-side.
        assertEquals(0, devices());
        next(logIn("13800001304", "secret55"), RsdCenterActivity.class);
        run(1500);
        Activity shared = Robolectric.buildActivity(ShareActivity.class).setup().get();
        run(300);
        ((ViewPager) find(shared, R.id.view_pager)).setCurrentItem(1);
        run(300);
        // A long press on the shared row opens a confirm dialog; its positive button removes the
        // share.
        rowOf(withText(decor(shared), "Hall switch")).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        // Both the tab and the server must no longer hold the switch.
        assertFalse(shows(decor(shared), "Hall switch"));
        assertEquals(0, devices());
    }

    /**
     * Client checks come first, phone before device, then server rules through direct requests.
     */
    @Test
    public void aShareNeedsAPhoneADeviceAndAnAccountThatIsNotMine() throws Exception {
        Activity home = ownerHome("13800001306", "13800001307");
        Activity add = addShare(home, "");
        find(add, R.id.shareBt).performClick();
        // An empty phone gives please_choose_contact before the device is looked at.
        assertEquals(add.getString(R.string.please_choose_contact), ShadowToast.getTextOfLatestToast());
        ((EditText) find(add, R.id.phoneEt)).setText("13800001307");
        find(add, R.id.shareBt).performClick();
        // With a phone but no device chosen, the toast names the device instead.
        assertEquals(add.getString(R.string.please_select_share_device), ShadowToast.getTextOfLatestToast());

        // the server refuses a phone with no account, and my own
        DeviceShareRequest request = new DeviceShareRequest();
        // Sent straight to the API so the screen's own checks don't hide what the server answers.
        request.setInShareList(Collections.singletonList(ShareBeanFactory.createInShareBean("dev1301", null)));
        request.setPhone("13800009999");
        // The server's refusal text comes back in msg.
        assertEquals("手机号码未注册", AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService()
                .shareDevice(AppApplication.getInstance().getToken(), request).toBlocking().single().msg);
        // Sharing to the owner's own phone is refused as well; only the success flag is checked.
        request.setPhone("13800001306");
        assertFalse(AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService()
                .shareDevice(AppApplication.getInstance().getToken(), request).toBlocking().single().isSuccess());
    }
}
