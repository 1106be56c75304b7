/*
 * Drives the butler hub screen under Robolectric as a user would. ButlerJobsTest.hub builds a hub
 * for a phone and device id, the cloud is given clocks, appliances or voice records through
 * AppliancePaths and VoicePaths, and each test reads the result by searching the view tree for
 * exact text. page, tap, count and row turn a found view into a page, a click, a tally or a list
 * position. Tests that reopen the hub with again check that a newly built screen still shows what
 * was added. The 2000dp-tall screen leaves lists room to lay out the rows being searched.
 */
package com.brirebex.smarthome.second.xiaoda;

import static com.brirebex.smarthome.second.xiaoda.ButlerJobsTest.hub;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.google.android.material.tabs.TabLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ControlCenterZigbeeFragment;
import com.google.gson.JsonParser;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import cloud.AppliancePaths;
import cloud.VoicePaths;
import rsd.main.lib.R;

/** The butler hub's tabs: scenes, clocks and reminders, infrared appliances, leave messages, the Q&A log. */
@Config(qualifiers = "w360dp-h2000dp")
public class ButlerTabsJobsTest extends AppJobs {

    /** The view of the hub's page of this type (the pager keeps every page). */
    static View page(Activity hub, Class<? extends Fragment> type) {
        // Only fragments added directly to the activity's support manager are searched, not child
        // fragments nested inside them, and the first instance of the type wins.
        for (Fragment f : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // A page the pager never created fails here with its class name, rather than as a null
        // view further on.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the row holding this text, as a finger on it does. */
    static void tap(View root, String text) {
        // If no TextView has exactly this text, withText gives null and the climb below throws;
        // the climb stops at the nearest ancestor with a click listener, which is the row rather
        // than its label.
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // performClick skips touch dispatch, so unlike touch it also reaches a row on a page that
        // is not the current one or has no size.
        v.performClick();
    }

    /**
     * Counts every TextView in the subtree whose text equals this string character for character;
     * two matching labels anywhere under the view give 2.
     */
    static int count(View view, String text) {
        int n = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** The hub opened again from its own start, as the user comes back to it. */
    static Activity again(Activity hub, String uuid) throws Exception {
        // A new hub is started from the old one, and next checks that the intent it fired names
        // XiaoDaCenterActivity before building that screen through resume.
        XiaoDaCenterActivity.start(hub, uuid);
        Activity again = next(hub, XiaoDaCenterActivity.class);
        // The newly built screen loads its pages on its own, so the looper runs before any caller
        // reads them.
        run(500);
        return again;
    }

    /**
     * The hub's own layout, not a tab strip, is clicked to reach the scene page; the phrase must
     * be among the views the scene fragment has created.
     */
    @Test
    public void theSceneTabShowsWhatToSay() throws Exception {
        Activity hub = hub("13800001141", 11411);
        find(hub, R.id.aiAlarmLayout2).performClick();
        run(300);
        assertTrue(shows(page(hub, XiaoDaSceneFragment.class), "打开回家模式"));
    }

    /**
     * Page 3 is made current without animation, because touch only lands on a view that has a size
     * and that no other view covers.
     */
    @Test
    public void theGatewayTabsPictureStartsPairing() throws Exception {
        Activity hub = hub("13800001146", 11461);
        // the gateway page, as its tab shows it
        ((ViewPager) find(hub, R.id.view_pager)).setCurrentItem(3, false);
        touch(page(hub, ControlCenterZigbeeFragment.class).findViewById(R.id.deviceLayout));
        // The touch opens its picker as a Dialog, which ShadowDialog records as the latest one
        // shown.
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(pick.isShowing());
        assertTrue(shows(pick.getWindow().getDecorView(), "选择入网设备"));
    }

    @Test
    public void clocksAndRemindersAreListedInTheirOwnTabsAndOpened() throws Exception {
        Activity hub = hub("13800001142", 11421);
        // The two entries differ in function, 1 and 2, and the test name says these go to separate
        // tabs; both must appear before the counts are taken.
        AppliancePaths.report("13800001142", 11421, "clock_list", "{\"lists\":["
                + "{\"id\":7,\"open\":1,\"mark\":\"Wake up\",\"cron\":\"0 30 7 * * 1,2,3,4,5 *\",\"function\":1},"
                + "{\"id\":8,\"open\":1,\"mark\":\"Take pills\",\"cron\":\"0 0 21 * * 1,2,3,4,5,6,7 *\",\"function\":2}]}");
        View root = hub.getWindow().getDecorView();
        until(() -> shows(root, "Wake up") && shows(root, "Take pills"));
        // A count of exactly 1 across the whole window means each entry lands on only one page, so
        // a clock is not also listed as a reminder.
        assertEquals(1, count(root, "Wake up"));
        assertEquals(1, count(root, "Take pills"));
        // the 闹钟 page, as its tab shows it
        ((ViewPager) find(hub, R.id.viewPagerChat)).setCurrentItem(3, false);
        tap(root, "Wake up");
        // next fails unless the row's click started the clock editor.
        next(hub, VoiceClockEditActivity.class);
    }

    /** The list position of the row holding this view. */
    static int row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The climb needs a RecyclerView ancestor; without one it reaches the window's root, whose
        // parent is not a View, and the cast throws.
        return ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
    }

    @Test
    public void clocksOfOneRepeatAreListedByTime() throws Exception {
        Activity hub = hub("13800001148", 11481);
        AppliancePaths.report("13800001148", 11481, "clock_list", "{\"lists\":["
                + "{\"id\":7,\"open\":1,\"mark\":\"Late\",\"cron\":\"0 50 9 * * 1,2,3,4,5,6,7 *\",\"function\":1},"
                + "{\"id\":8,\"open\":1,\"mark\":\"Early\",\"cron\":\"0 10 9 * * 1,2,3,4,5,6,7 *\",\"function\":1}]}");
        View root = hub.getWindow().getDecorView();
        until(() -> shows(root, "Early") && shows(root, "Late"));
        // Late is reported first with id 7 at 9:50 and Early second at 9:10, both on the same
        // days, so Early sitting in the lower position shows the list is sorted by time, not by
        // report order or id.
        assertTrue(row(withText(root, "Early")) < row(withText(root, "Late")));
    }

    @Test
    public void anApplianceIsAddedToTheInfraredTab() throws Exception {
        Activity hub = hub("13800001143", 11431);
        View appliances = page(hub, XiaoDaInfraredFragment.class);
        until(() -> shows(appliances, "添加家电"));
        touch(find(hub, R.id.aiAlarmLayout)); // 家电: the 家居 tab at its appliance page
        touch(withText(appliances, "添加家电"));
        next(hub, KKDeviceTypeSelectActivity.class);
        // what the remote's screens post once the user has named the new appliance
        MeldaDorEntity tv = new MeldaDorEntity();
        tv.devType = 1;
        tv.devBrand = "Sony";
        tv.devName = "Living TV";
        RxBusUtils.post(new MeldaDorEntityEvent(tv, false));
        until(() -> shows(appliances, "Living TV"));
        assertTrue(shows(appliances, "Living TV"));
        // A hub started anew still lists the TV, so the appliance outlives the screen whose bus
        // event added it.
        assertTrue(shows(page(again(hub, "ATARWBA2001143"), XiaoDaInfraredFragment.class), "Living TV"));
    }

    /** The 对话 tab: its own strip's 闹钟 turns its pager to the alarm clocks. */
    @Test
    public void theDialogueTabsStripTurnsItsPages() throws Exception {
        Activity hub = hub("13800001147", 11471);
        touch(find(hub, R.id.tab_appliances));
        touch(((TabLayout) find(hub, R.id.tabLayoutChat)).getTabAt(3).view);
        // Tab 3 is touched through the window root, so it must be on screen and uncovered; the
        // pager following to item 3 shows the strip drives it.
        assertEquals(3, ((ViewPager) find(hub, R.id.viewPagerChat)).getCurrentItem());
    }

    @Test
    public void aRecordedMessageIsLeftForTheHub() throws Exception {
        Activity hub = hub("13800001144", 11441);
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View messages = page(hub, XiaoDaLeaveMessageFragment.class);
        View submit = messages.findViewById(R.id.submitView);
        long at = SystemClock.uptimeMillis();
        // Only a down event is sent, directly to the button, so the recording stays held while the
        // app's timer counts.
        submit.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TextView time = messages.findViewById(R.id.timeView);
        // Waiting for the timer to read two seconds fixes the recorded length that the upload's
        // duration is checked against.
        until(() -> shows(time, "2秒"));
        // what the microphone gave, where the recorder was told to write it
        Files.write(new File(Environment.getExternalStorageDirectory(), "recorded_audio.amr").toPath(), new byte[]{35, 33, 65, 77, 82, 10});
        // The minute is taken before release because the message is stamped when it is sent.
        String sentAt = minute("yyyy/MM/dd HH:mm");
        submit.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        until(() -> shows(messages, "00:02"));
        String url = JsonParser.parseString(VoicePaths.sent("13800001144", 11441, "speakvoice")).getAsJsonObject().get("url").getAsString();
        // duration=2000 is in milliseconds, the two seconds the timer showed before release.
        assertTrue("an amr recording stays one: " + url, url.matches(".*/upload/\\d+\\.amr\\?duration=2000"));
        View listed = page(again(hub, "ATARWBA2001144"), XiaoDaLeaveMessageFragment.class);
        until(() -> shows(listed, "00:02"));
        assertTrue(shows(listed, "00:02"));
        // Either minute is accepted: a message sent at 10:59:59 and checked at 11:00:00 has its
        // header at sentAt, not at the minute now.
        assertTrue("the day header is the time it was sent", shows(listed, sentAt) || shows(listed, minute("yyyy/MM/dd HH:mm")));
    }

    /** This minute as a hub screen's time header shows it. */
    static String minute(String pattern) {
        // Locale.US keeps the digits ASCII whatever the JVM's default locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    @Test
    public void theHubsDialogueLogIsShown() throws Exception {
        Activity hub = hub("13800001145", 11451);
        // The log's header uses dashes where the leave-message header uses slashes; the time is
        // taken before the question and answer are sent, and either minute is accepted below.
        String saidAt = minute("yyyy-MM-dd HH:mm");
        VoicePaths.hubSaid("13800001145", 11451, "Q", "明天天气怎么样");
        VoicePaths.hubSaid("13800001145", 11451, "A", "明天晴");
        View log = page(again(hub, "ATARWBA2001145"), XiaoDaQAFragment.class);
        until(() -> shows(log, "明天晴"));
        assertTrue(shows(log, "明天天气怎么样"));
        assertTrue("the time header is when it was said", shows(log, saidAt) || shows(log, minute("yyyy-MM-dd HH:mm")));
    }
}
