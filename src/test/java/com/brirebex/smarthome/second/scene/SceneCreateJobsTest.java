/*
 * Shared driving helpers for the scene tests, plus one full walk through creating a timed scene.
 * startedForResult takes the next screen a parent started for a result and builds it. returnResult
 * feeds a finished child's result back to its parent. rowOfType finds a RecyclerView row by
 * adapter view type, and editText digs the first text field out of a dialog. The test chains these
 * in a strict order: each child is built from its parent's pending start, finished by a tap, and
 * returned before the parent acts again. It ends by asking the server's scene list what was
 * stored.
 */
package com.brirebex.smarthome.second.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.view.WeekSelectView;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;

/**
 * Making a scene as a user does from the scene tab: pick a time condition, name the scene, add
 * the lamp's switch as its action and save; the tab and the server then list it with its time and
 * action.
 */
public class SceneCreateJobsTest extends AppJobs {

    /** A screen started for a result, with the intent that started it. */
    static class Child {
        /**
         * The child built by Robolectric, already set up through its lifecycle.
         */
        Activity activity;
        /**
         * The request the parent made; its intent is reused when delivering the result, so it must
         * match the original start.
         */
        ShadowActivity.IntentForResult started;
    }

    /**
     * Each call consumes one pending start from the parent's shadow, so children must be taken in
     * the order they were started. Fails when nothing was started or when a different class was
     * started; the child is built from the very intent the parent sent, so its extras reach it.
     */
    static Child startedForResult(Activity from, Class<? extends Activity> expected) {
        Child child = new Child();
        child.started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), child.started);
        assertEquals(expected.getName(), child.started.intent.getComponent().getClassName());
        child.activity = Robolectric.buildActivity(expected, child.started.intent).setup().get();
        return child;
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void returnResult(Activity to, Child child) throws InterruptedException {
        // The child must have finished itself (usually on submit); if it hasn't, there is no
        // result to return and the test fails here.
        assertTrue(child.activity.isFinishing());
        // Delivers the child's result code and intent to the parent's onActivityResult, keyed by
        // the original request intent.
        shadowOf(to).receiveResult(child.started.intent, shadowOf(child.activity).getResultCode(),
                shadowOf(child.activity).getResultIntent());
        // Lets the parent's reaction, such as reloading its list, run before the caller continues.
        run(300);
    }

    /** The first row of this adapter view type, scrolled into sight. */
    static View rowOfType(Activity activity, int listId, int viewType) {
        // Scans adapter positions from 0 upward and stops at the first row of the wanted type.
        RecyclerView list = (RecyclerView) find(activity, listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                // Off-screen rows have no bound view holder. Scrolling and then idling the main
                // looper lays the row out; without this, findViewHolderForAdapterPosition can
                // return null.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached when the adapter is empty or has no row of that type.
        throw new AssertionError("no row of type " + viewType);
    }

    @Test
    public void aTimedSceneWithTheLampsSwitchIsSaved() throws Exception {
        // Each test registers its own phone number, so the server's scene list for that user
        // starts empty and index 0 below is the new scene.
        register("13800001202", "secret02");
        SceneListJobsTest.bindLamp("13800001202");
        Activity home = next(logIn("13800001202", "secret02"), RsdCenterActivity.class);
        run(1000);
        // The second center tab holds the scene list and its add button.
        find(home, R.id.centerTab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(home, R.id.main_center_add_scene).performClick();
        Activity conditions = next(home, SceneConditionActivity.class);

        ((View) withText(conditions.getWindow().getDecorView(), conditions.getString(R.string.scene_cond_timer)).getParent()).performClick();
        // Tapping the timer condition's row (the parent of its label) starts the time editor for a
        // result.
        Child time = startedForResult(conditions, SceneCondTimeEditActivity.class);
        ((WeekSelectView) find(time.activity, R.id.weekSelectView)).setWeekdaySelect(0, true);
        find(time.activity, R.id.submitView).performClick();
        returnResult(conditions, time);
        Activity detail = next(conditions, SceneDetailActivity.class);
        run(300);

        // named, but with no action yet: refused
        rowOfType(detail, R.id.sceneDetailRv, 18042501).findViewById(R.id.nameLayout).performClick();
        // The name row opens an AlertDialog; editText finds its input field by walking the
        // dialog's views.
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(nameDialog.getWindow().getDecorView()).setText("Evening");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(detail, R.id.submitView).performClick();
        run(300);
        // Saving with a name but no action is refused with a toast, and the editor stays open.
        assertEquals("最少需要一个执行动作", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // The row of view type 18042509 is the one whose item view starts the action device list.
        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), "Lamp").getParent()).performClick();
        Child lamp = startedForResult(devices.activity, SceneActionNormalActivity.class);
        run(300);
        // In the lamp's action screen, the row of type 18042901 carries the open switch being
        // chosen.
        rowOfType(lamp.activity, R.id.sceneActionNormalRv, 18052901).findViewById(R.id.openView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(lamp.activity, R.id.submitView).performClick();
        returnResult(devices.activity, lamp);
        returnResult(detail, devices);

        find(detail, R.id.submitView).performClick();
        // Gives the save request time to reach the server and the editor time to finish.
        run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // A second wait lets the scene tab refresh after the editor closes.
        run(1000);
        assertTrue("the tab lists it", shows(home.getWindow().getDecorView(), "Evening"));
        // Queries the server directly with the logged-in token, so the check does not depend on
        // what the tab shows.
        SceneListResponse.Scene saved = SceneListJobsTest.api().sceneList(AppApplication.getInstance().getToken())
                .toBlocking().single().resultlist.get(0);
        assertEquals("Evening", saved.name);
        assertFalse(saved.timepointexec.isEmpty());
        // One action, the lamp's switch.
        assertEquals("1", saved.actioncounts);
    }

    /**
     * Depth-first search in child order; returns the first EditText found, the view itself if it
     * is one, or null when there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
