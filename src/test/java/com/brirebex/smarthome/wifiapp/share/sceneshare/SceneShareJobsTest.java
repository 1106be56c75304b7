/*
 * Runs scene sharing through the screens under Robolectric with the AppJobs helpers, using
 * SceneListJobsTest to bind a lamp and save a scene for the owner. The first test shares the scene
 * by phone, reopens the share list as the owner, then logs the receiver in, checks the scene in
 * its scene tab and removes it from the shared-with-me page. The last check there calls the scene
 * API with the token held after the receiver's log-in. The second test checks the add screen's two
 * refusals: no phone, and a phone the server does not know.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;

/**
 * Sharing a scene as users do: the owner shares it to a phone number from "My" > scene share and
 * sees the member; that account lists the scene with its own and, from its shared-with-me tab,
 * removes it again.
 */
public class SceneShareJobsTest extends AppJobs {

    /** The session and the saved log-in outlive this test's process (static holders): end them as logging out does. */

    /** The list row (the RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        // Climbs parents until the direct parent is the RecyclerView; the view must lie inside a
        // list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The window's root view, searched whole by withText and shows.
     */
    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The lamp is bound before log-in; the scene is saved once the owner is logged in.
     */
    @Test
    public void aSceneSharedToAPhoneIsListedThereAndRemoved() throws Exception {
        register("13800001203", "secret03");
        register("13800001204", "secret04");
        SceneListJobsTest.bindLamp("13800001203");
        Activity home = next(logIn("13800001203", "secret03"), RsdCenterActivity.class);
        SceneListJobsTest.saveScene("Party", "1", "");
        find(home, R.id.centerTab5).performClick();
        run(300);
        rowOf(withText(decor(home), "场景分享")).performClick();
        Activity share = next(home, SceneShareActivity.class);
        // The add action here is the menu item with id toolbar_title.
        shadowOf(share).clickMenuItem(R.id.toolbar_title);
        Activity add = next(share, SceneShareAddActivity.class);
        // The run lets the add screen load before the phone is typed and sent.
        run(500);
        ((EditText) find(add, R.id.scene_share_add_phone)).setText("13800001204");
        find(add, R.id.scene_share_add_ok).performClick();
        run(500);
        // The add screen finishing marks the share as accepted.
        assertTrue(add.isFinishing());

        // Built anew so the owner's shares are loaded from the server again.
        Activity mine = Robolectric.buildActivity(SceneShareActivity.class).setup().get();
        run(500);
        assertTrue(shows(decor(mine), "Party"));
        // The member shows through the scene_shared_descri format filled with the phone.
        assertTrue(shows(decor(mine), AppApplication.getInstance().getString(R.string.scene_shared_descri, "13800001204")));

        Activity otherHome = next(logIn("13800001204", "secret04"), RsdCenterActivity.class);
        // centerTab2 is the scene list, where shared scenes must appear with the account's own.
        find(otherHome, R.id.centerTab2).performClick();
        run(1000);
        assertTrue("shared scenes are listed with mine", shows(decor(otherHome), "Party"));

        Activity shared = Robolectric.buildActivity(SceneShareActivity.class).setup().get();
        run(500);
        // at once: a smooth scroll moves only as the pager is drawn
        ((ViewPager) find(shared, R.id.viewpager)).setCurrentItem(1, false);
        run(300);
        View row = rowOf(withText(decor(shared), "Party"));
        // The long press is followed by idle so the delete button it brings is in place before it
        // is touched.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the shared-with-me page's own delete button (both pages have one)
        touch(((View) row.getParent().getParent()).findViewById(R.id.btnDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        assertFalse(shows(decor(shared), "Party"));
        SceneListResponse list = SceneListJobsTest.api().sceneList(AppApplication.getInstance().getToken()).toBlocking().single();
        // An empty scene list for the receiver shows the removal reached the server.
        assertTrue(list.isEmpty());
    }

    /**
     * The empty phone is refused with a toast before any request; the unknown one comes back with
     * the server's text and the screen stays open.
     */
    @Test
    public void sharingNeedsAPhoneNumberTheServerKnows() throws Exception {
        register("13800001205", "secret05");
        SceneListJobsTest.bindLamp("13800001205");
        next(logIn("13800001205", "secret05"), RsdCenterActivity.class);
        SceneListJobsTest.saveScene("Party", "1", "");
        Activity add = Robolectric.buildActivity(SceneShareAddActivity.class).setup().get();
        run(500);

        find(add, R.id.scene_share_add_ok).performClick();
        assertEquals(add.getString(R.string.scene_share_add_incomplete), ShadowToast.getTextOfLatestToast());

        ((EditText) find(add, R.id.scene_share_add_phone)).setText("13800009999");
        find(add, R.id.scene_share_add_ok).performClick();
        run(500);
        assertEquals("手机号码未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
