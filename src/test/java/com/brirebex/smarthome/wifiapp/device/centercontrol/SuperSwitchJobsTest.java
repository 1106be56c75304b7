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
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo.TodoActivity;

import org.junit.Test;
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
        register("13800000801", "secret70");
        CloudStub.bindDevice("13800000801", device(8011, "ATARWAD1000801", "Super"));
        // the push policy agreed at the first start registers the push SDK
        AppApplication.getInstance().initPushManager();
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800000801", "secret70"), RsdCenterActivity.class);
        run(1000);
        Activity screen = open(home, "ATARWAD1000801");
        find(screen, R.id.addTodoList).performClick();
        Activity todo = next(screen, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText("Buy milk");
        find(todo, R.id.timeLayout).performClick();
        run(500);
        withText(todo.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.save).performClick();
        run(1500);
        assertTrue(todo.isFinishing());

        Activity again = open(home, "ATARWAD1000801");
        until(() -> shows(find(again, R.id.todoRecyclerView), "Buy milk"));
        assertTrue(shows(find(again, R.id.todoRecyclerView), "Buy milk"));
    }

    @Test
    public void aToDoNeedsItsTimeAndItsText() throws Exception {
        Activity screen = open(home("13800000802", device(8021, "ATARWAD1000802", "Super")), "ATARWAD1000802");
        find(screen, R.id.addTodoList).performClick();
        Activity todo = next(screen, TodoActivity.class);
        run(300);
        ((EditText) find(todo, R.id.todoTv)).setText("Buy milk");
        find(todo, R.id.save).performClick();
        assertEquals("请选择待办时间", ShadowToast.getTextOfLatestToast());
        ((EditText) find(todo, R.id.todoTv)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.timeLayout).performClick();
        run(500);
        withText(todo.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(todo, R.id.save).performClick();
        assertEquals("请输入待办事项", ShadowToast.getTextOfLatestToast());
        assertFalse(todo.isFinishing());
        // the user leaves the screen (one left open would outlive this test)
        todo.onBackPressed();
        run(300);
    }
}
