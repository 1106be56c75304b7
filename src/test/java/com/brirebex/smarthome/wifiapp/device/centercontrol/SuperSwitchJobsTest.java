/*
 * Checks the super switch's to-do list end to end. Most tests register and log in through the app,
 * bind the switch in the cloud stub and start the push manager, so the list is fetched with a
 * client id; they then open the switch from home. The add helper drives the to-do screen: it
 * enters the text, takes a time from the date dialog with its year shifted, saves, and waits for
 * the screen to finish. Saved to-dos are checked by opening the switch again. Two tests follow
 * failure paths: a to-do missing its text or its time is refused with a toast, and a switch left
 * before its list arrives must neither crash nor toast.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo.TodoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * The wireless super switch's to-do list, once the push SDK is registered (the list is fetched
 * with its client id): a to-do added with its time is listed when the switch is opened again;
 * one without its time or its text is not saved.
 */
public class SuperSwitchJobsTest extends AppJobs {

    @Test
    public void aToDoAddedWithItsTimeIsListed() throws Exception {
        // The account is registered first, and the device is bound to it in the stub before log
        // in, so home lists it.
        register("13800000801", "secret70");
        CloudStub.bindDevice("13800000801", device(8011, "ATARWAD1000801", "Super"));
        // the push policy agreed at the first start registers the push SDK
        AppApplication.getInstance().initPushManager();
        // Logging in lands on the home screen; the pause lets its device list load before the
        // switch is opened.
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800000801", "secret70"), RsdCenterActivity.class);
        run(1000);
        Activity screen = open(home, "ATARWAD1000801");
        find(screen, R.id.addTodoList).performClick();
        Activity todo = next(screen, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText("Buy milk");
        // Opening the time picker and confirming its default gives the to-do a time; without this
        // step the save is refused, as the last test shows.
        find(todo, R.id.timeLayout).performClick();
        run(500);
        withText(todo.getWindow().getDecorView(), "确定").performClick();
        // Idling runs the work the confirm button posted, so the picked time is set before save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.save).performClick();
        run(1500);
        // A finished to-do screen means the save was accepted.
        assertTrue(todo.isFinishing());

        // The switch is opened again, and the new screen's list is expected to include the saved
        // to-do.
        Activity again = open(home, "ATARWAD1000801");
        until(() -> shows(find(again, R.id.todoRecyclerView), "Buy milk"));
        assertTrue(shows(find(again, R.id.todoRecyclerView), "Buy milk"));
    }

    /** Two to-dos, the later one added first, are listed in time order. */
    @Test
    public void twoToDosAreListedInTimeOrder() throws Exception {
        register("13800000803", "secret70");
        CloudStub.bindDevice("13800000803", device(8031, "ATARWAD1000803", "Super"));
        AppApplication.getInstance().initPushManager();
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800000803", "secret70"), RsdCenterActivity.class);
        run(1000);
        // The to-do for now is added first; the second, a year earlier, is added from a later open
        // of the switch, once the first is listed.
        add(open(home, "ATARWAD1000803"), "Buy milk", 0);
        Activity one = open(home, "ATARWAD1000803");
        until(() -> shows(find(one, R.id.todoRecyclerView), "Buy milk"));
        // a year earlier
        add(one, "Pay rent", -1);

        Activity two = open(home, "ATARWAD1000803");
        RecyclerView list = (RecyclerView) find(two, R.id.todoRecyclerView);
        // Both rows must be laid out before their order is read; the earlier to-do is expected at
        // the top even though it was added second.
        until(() -> list.getChildCount() == 2);
        assertTrue(shows(list.getChildAt(0), "Pay rent"));
        assertTrue(shows(list.getChildAt(1), "Buy milk"));
    }

    /** A to-do whose text alone is changed keeps the time it had. */
    @Test
    public void anEditedToDoKeepsItsTime() throws Exception {
        register("13800045701", "secret70");
        CloudStub.bindDevice("13800045701", device(45701, "ATARWAD1045701", "Super"));
        AppApplication.getInstance().initPushManager();
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800045701", "secret70"), RsdCenterActivity.class);
        run(1000);
        // a year earlier
        add(open(home, "ATARWAD1045701"), "Pay rent", -1);
        Activity one = open(home, "ATARWAD1045701");
        RecyclerView list = (RecyclerView) find(one, R.id.todoRecyclerView);
        until(() -> list.getChildCount() == 1);
        // The time shown before the edit is kept as text so it can be compared after the save.
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.timeTv)).getText().toString();
        // Touching the row opens the to-do screen for that entry; only its text is replaced, and
        // the time picker is never opened.
        list.getChildAt(0).performClick();
        Activity todo = next(one, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText("Pay the rent");
        find(todo, R.id.save).performClick();
        until(todo::isFinishing);

        Activity two = open(home, "ATARWAD1045701");
        until(() -> shows(find(two, R.id.todoRecyclerView), "Pay the rent"));
        // The edited entry must still show the time captured before the edit.
        assertTrue(shows(find(two, R.id.todoRecyclerView), time));
    }

    /** The user leaves the switch before its to-do list (none yet) comes back: the app neither crashes nor shows it. */
    @Test
    public void leavingBeforeTheToDoListComesBackShowsNothing() throws Exception {
        register("13800045702", "secret70");
        CloudStub.bindDevice("13800045702", device(45702, "ATARWAD1045702", "Super"));
        AppApplication.getInstance().initPushManager();
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800045702", "secret70"), RsdCenterActivity.class);
        run(1000);
        ShadowToast.reset();
        // A one-element array lets the handler lambda record the crash, since a lambda can only
        // capture effectively final locals.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler is swapped so that an exception thrown on this thread during the screen's
        // teardown or the late reply is recorded; the finally block puts the old handler back for
        // later tests.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // toDeviceAct is expected to start the device screen for this uuid and return true;
            // the started intent is then taken from home's shadow.
            assertTrue(home.toDeviceAct("ATARWAD1045702"));
            // the cloud answers only once the screen is gone
            synchronized (cloud) {
                // The screen is set up, paused, stopped and destroyed while this thread holds the
                // lock on cloud, so its whole life passes inside that block.
                Robolectric.buildActivity(DeviceActivity.class, shadowOf(home).getNextStartedActivity())
                        .setup().pause().stop().destroy();
            }
            // Time for the late reply to arrive after the screen is gone.
            run(1500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(null, crash[0]);
        // ShadowToast was reset before the screen opened, so any toast here came after that point.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Adds a to-do from the switch's screen, its year moved by years from now. */
    private static void add(Activity screen, String text, int years) throws Exception {
        find(screen, R.id.addTodoList).performClick();
        Activity todo = next(screen, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText(text);
        find(todo, R.id.timeLayout).performClick();
        run(500);
        // The year wheel is taken to be the first NumberPicker found in the dialog's view tree.
        NumberPicker year = picker(todo.getWindow().getDecorView());
        // A negative years value moves the year back, and 0 keeps the picker's default.
        year.setValue(year.getValue() + years);
        withText(todo.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.save).performClick();
        // Waiting for the to-do screen to finish means the save was accepted before the caller
        // opens the switch again.
        until(todo::isFinishing);
    }

    /**
     * Depth-first search that returns the first NumberPicker in the tree, or null if there is
     * none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aToDoNeedsItsTimeAndItsText() throws Exception {
        // This test skips the log in and push registration used above, since no save here is
        // expected to succeed.
        Activity screen = open(home("13800000802", device(8021, "ATARWAD1000802", "Super")), "ATARWAD1000802");
        find(screen, R.id.addTodoList).performClick();
        Activity todo = next(screen, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText("Buy milk");
        // Text without a time: the save is refused with the toast that asks for a time.
        find(todo, R.id.save).performClick();
        assertEquals("请选择待办时间", ShadowToast.getTextOfLatestToast());
        ((EditText) find(todo, R.id.todoTv)).setText("");
        // The text is cleared and the picker confirmed, so the next save has a time but no text.
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.timeLayout).performClick();
        run(500);
        withText(todo.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.save).performClick();
        assertEquals("请输入待办事项", ShadowToast.getTextOfLatestToast());
        // Neither refusal may finish the screen.
        assertFalse(todo.isFinishing());
        // the user leaves the screen (one left open would outlive this test)
        todo.onBackPressed();
        // The pause lets the back press close the screen.
        run(300);
    }
}
