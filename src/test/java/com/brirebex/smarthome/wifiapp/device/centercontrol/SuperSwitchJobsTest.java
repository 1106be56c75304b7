package com.brirebex.smarthome.wifiapp.device.centercontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo.TodoActivity;

import org.junit.Test;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * The wireless super switch's to-do list, after the first start's consents (the list is fetched
 * with the push client id): a to-do added with its time is listed when the switch is opened again.
 */
public class SuperSwitchJobsTest extends AppJobs {

    @Test
    public void aToDoAddedWithItsTimeIsListed() throws Exception {
        register("13800000801", "secret70");
        CloudStub.bindDevice("13800000801", device(8011, "ATARWAD1000801", "Super"));
        agreeBoth(splash());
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
}
