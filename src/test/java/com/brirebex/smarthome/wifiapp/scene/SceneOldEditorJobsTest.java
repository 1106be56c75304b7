/*
 * Registers and logs in a fresh account for each test, sometimes binding a lamp, then drives
 * AddSceneActivity directly or through the scene list host. The editor's section rows are reached
 * by adapter position: row 1's add icon opens the condition kinds, row 2 holds the added
 * conditions, row 3 the scene's switch, and row 4's add icon the device list for actions. Each
 * select or config screen is reached with next, given looper time and closed by its submit. The
 * test then reads the editor's condList or timePointExec, or the scene stored in the cloud.
 */
package com.brirebex.smarthome.wifiapp.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTimeCond;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.MySceneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;

/**
 * The older scene screens, started as `am start` would (they have no route from the live home):
 * the scene list in its fragment host, the editor it opens, and the select/config screens the
 * editor opens in turn. The editor binds its five section rows only once they are laid out, so the
 * screen is a tall one.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class SceneOldEditorJobsTest extends AppJobs {

    /**
     * Returns the item view at that adapter position; findViewHolderForAdapterPosition gives null
     * for a row not laid out, so the position must fit on the tall screen.
     */
    static View row(Activity activity, int list, int position) {
        return ((RecyclerView) find(activity, list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSwitchConditionIsTakenAsEqualTo() throws Exception {
        register("13800001215", "secret02");
        SceneListJobsTest.bindLamp("13800001215");
        // next checks that log-in reached the home; the editor is then built on its own rather
        // than reached from it.
        next(logIn("13800001215", "secret02"), RsdCenterActivity.class);
        run(500);
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        run(800);
        row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv).performClick();
        Activity kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_device)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the device kind opens the same select screen again, now listing devices.
        Activity devices = next(kinds, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(devices.getWindow().getDecorView(), "Lamp").getParent()).performClick();
        Activity lamp = next(devices, SceneDeviceConfigCondActivity.class);
        run(600);
        ((RecyclerView) row(lamp, R.id.addsceneRV, 1).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(lamp, R.id.submitTV).performClick();
        run(300);
        // findFirst's second argument is passed as null and the lambda ignores it; the device
        // condition must be stored with OPERATION_EQUAL.
        SceneCond taken = add.condList.findFirst((item, none) -> item instanceof SceneCond, null);
        assertEquals(SceneCond.OPERATION_EQUAL, taken.operation);

        row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv).performClick();
        kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_timeset)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity cron = next(kinds, SceneTimeSetSelctActivity.class);
        run(600);
        // One weekday is chosen so the cron screen accepts the submit; without one it shows the
        // please-select-week toast, as the cron test checks.
        touch(((RecyclerView) row(cron, R.id.recyclerView, 1).findViewById(R.id.weekSelctedRv))
                .findViewHolderForAdapterPosition(0).itemView);
        find(cron, R.id.submitTV).performClick();
        run(300);
        // A double tap on a condition's delete icon takes it off once, and the other row stays
        shadowOf(add).clickMenuItem(R.id.deleteScene);
        run(300);
        View delete = row(add, R.id.addsceneRV, 2).findViewById(R.id.sceneDelIv);
        delete.performClick();
        delete.performClick();
        run(300);
        // Two conditions were added, the lamp's and the cron one, so a single removal leaves one.
        assertEquals(1, add.condList.size());
    }

    @Test
    public void aSceneWithATimeWindowAndTheLampIsAddedListedAndEdited() throws Exception {
        register("13800001208", "secret02");
        SceneListJobsTest.bindLamp("13800001208");
        next(logIn("13800001208", "secret02"), RsdCenterActivity.class);
        run(500);
        // LaunchFragmentActivity hosts the fragment whose class name is passed under fName, here
        // the scene list.
        Intent host = new Intent(AppApplication.getInstance(), LaunchFragmentActivity.class)
                .putExtra("fName", MySceneFragment.class.getName());
        Activity list = Robolectric.buildActivity(LaunchFragmentActivity.class, host).setup().get();
        run(800);
        // Row 0 of the scene list opens the editor.
        row(list, R.id.sceneRV, 0).performClick();
        Activity add = next(list, AddSceneActivity.class);
        run(800);

        // Row 4's add icon goes straight to the device list, and the lamp's screen there is the
        // action config.
        row(add, R.id.addsceneRV, 4).findViewById(R.id.addCondIv).performClick();
        Activity devices = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(devices.getWindow().getDecorView(), "Lamp").getParent()).performClick();
        Activity lamp = next(devices, SceneDeviceConfigActionActivity.class);
        run(300);
        ((ViewGroup) find(lamp, R.id.containerLL)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(lamp, R.id.submitTV).performClick();
        run(300);
        // Submitting the action closes the device list too, not only the config screen.
        assertTrue(devices.isFinishing());

        touch(row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv));
        Activity kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_time)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity window = next(kinds, SceneTimeCondSelctActivity.class);
        run(600);
        // Row 1 of the window screen opens a date picker for the end date.
        row(window, R.id.recyclerView, 1).performClick();
        LocalDate end = LocalDate.now().plusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 and LocalDate's from 1, hence the minus one: a March end
        // gives 3 and is passed as 2.
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(window, R.id.submitTV));
        run(300);

        touch(find(add, R.id.submitTV));
        run(300);
        // Before saving, the editor asks for the scene's name in a dialog.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Evening");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1500);
        assertEquals(AppApplication.getInstance().getString(R.string.main_add_a_scene_success), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertTrue(shows(list.getWindow().getDecorView(), "Evening"));
        // The fresh account has saved one scene, so get(0) is that scene.
        NewScene saved = AppApplication.getInstance().getAppComponent().sceneService()
                .getSceneList(AppApplication.getInstance().getToken()).toBlocking().single().resultlist.get(0);
        assertEquals(end.toString(), saved.dateend);
        // 127 is the week value stored for this window, whose weekdays were left untouched.
        assertEquals(127, saved.weekvalid);
        // The scene's first task must point at the lamp, whose id here is lamp-1.
        assertEquals("lamp-1", saved.scenetasks.get(0).deviceid);
        // doflag starts at 0; flipping the switch in row 3 and saving must make it 1 below.
        assertEquals(0, saved.doflag);

        touch((View) withText(list.getWindow().getDecorView(), "Evening").getParent());
        Activity edit = next(list, AddSceneActivity.class);
        run(800);
        assertTrue(shows(edit.getWindow().getDecorView(), "Lamp"));
        row(edit, R.id.addsceneRV, 3).findViewById(R.id.sceneSwitch).performClick();
        find(edit, R.id.submitTV).performClick();
        run(1500);
        assertEquals(AppApplication.getInstance().getString(R.string.main_update_a_scene_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppApplication.getInstance().getAppComponent().sceneService()
                .getSceneList(AppApplication.getInstance().getToken()).toBlocking().single().resultlist.get(0).doflag);
    }

    @Test
    public void aTimeWindowsWeekdayIsTakenOffWhenReopened() throws Exception {
        register("13800001214", "secret02");
        next(logIn("13800001214", "secret02"), RsdCenterActivity.class);
        run(500);
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        run(800);
        row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv).performClick();
        Activity kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_time)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity window = next(kinds, SceneTimeCondSelctActivity.class);
        run(600);
        row(window, R.id.recyclerView, 1).performClick();
        LocalDate end = LocalDate.now().plusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(window, R.id.submitTV));
        run(300);

        // findIndex gives the time window's place in condList, which is then used as its position
        // in row 2's inner list.
        int at = add.condList.findIndex((item, none) -> item instanceof SceneTimeCond, null);
        ((RecyclerView) row(add, R.id.addsceneRV, 2).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity again = next(add, SceneTimeCondSelctActivity.class);
        run(600);
        // On reopening, the weekday rows sit at position 2 of the window screen, not 1 as on the
        // cron screen; tapping the first one changes the window's week value.
        touch(((RecyclerView) row(again, R.id.recyclerView, 2).findViewById(R.id.weekSelctedRv))
                .findViewHolderForAdapterPosition(0).itemView);
        touch(find(again, R.id.submitTV));
        run(300);
        SceneTimeCond taken = add.condList.findFirst((item, none) -> item instanceof SceneTimeCond, null);
        // Left untouched the value is 127, as the saved scene in the time-window test shows, and
        // after this tap it must be 125.
        assertEquals(125, taken.weekvalid);
    }

    @Test
    public void aCronConditionIsTakenButASceneWithNoActionIsRefused() throws Exception {
        register("13800001212", "secret02");
        next(logIn("13800001212", "secret02"), RsdCenterActivity.class);
        run(500);
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        run(800);
        row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv).performClick();
        Activity kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_timeset)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity cron = next(kinds, SceneTimeSetSelctActivity.class);
        run(600);
        find(cron, R.id.submitTV).performClick();
        // Submitting with no weekday chosen is refused with this toast.
        assertEquals(AppApplication.getInstance().getString(R.string.please_select_week), ShadowToast.getTextOfLatestToast());
        touch(((RecyclerView) row(cron, R.id.recyclerView, 1).findViewById(R.id.weekSelctedRv))
                .findViewHolderForAdapterPosition(0).itemView);
        find(cron, R.id.submitTV).performClick();
        run(300);
        assertTrue(cron.isFinishing());
        // timePointExec holds a cron string whose sixth field is 2 once the first weekday row is
        // chosen; the assertion message shows the whole string on failure.
        assertTrue(add.timePointExec, add.timePointExec.endsWith(" ? * 2 *"));

        // The editor has a condition but no action, so its submit is refused.
        find(add, R.id.submitTV).performClick();
        // ButterKnife takes the next click (in the next test too) once the looper has turned
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppApplication.getInstance().getString(R.string.add_scene_actionlist_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCronConditionReopensWithItsTimeAndDay() throws Exception {
        register("13800001213", "secret02");
        next(logIn("13800001213", "secret02"), RsdCenterActivity.class);
        run(500);
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        run(800);
        row(add, R.id.addsceneRV, 1).findViewById(R.id.addCondIv).performClick();
        Activity kinds = next(add, SceneCondSelectActivity.class);
        run(300);
        ((View) withText(kinds.getWindow().getDecorView(), kinds.getString(R.string.main_scene_cond_timeset)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity cron = next(kinds, SceneTimeSetSelctActivity.class);
        run(600);
        // Row 0 of the cron screen holds the time, and row 1 the weekdays.
        row(cron, R.id.recyclerView, 0).findViewById(R.id.timeSetTv).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 7:30 shows in the cron string as minute 30 then hour 7, its second and third
        // fields.
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        touch(((RecyclerView) row(cron, R.id.recyclerView, 1).findViewById(R.id.weekSelctedRv))
                .findViewHolderForAdapterPosition(0).itemView);
        find(cron, R.id.submitTV).performClick();
        run(300);
        assertEquals("* 30 7 ? * 2 *", add.timePointExec);

        // The cron condition is kept in condList as a String, so findIndex looks for that type.
        int at = add.condList.findIndex((item, none) -> item instanceof String, null);
        ((RecyclerView) row(add, R.id.addsceneRV, 2).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity again = next(add, SceneTimeSetSelctActivity.class);
        run(600);
        // Submitting the reopened screen without changes must keep both the time and the day.
        find(again, R.id.submitTV).performClick();
        run(300);
        assertEquals("* 30 7 ? * 2 *", add.timePointExec);
    }
}
