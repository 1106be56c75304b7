package com.brirebex.smarthome.wifiapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.center.SceneListJobsTest;

/**
 * The older home, started as `am start` would (no route leads to it from the live home): the
 * welcome guide's skip opens it; its device tab lists the account's devices and opens one, its
 * scene tab runs a scene, its "my" tab opens the message list.
 */
public class OldHomeJobsTest extends AppJobs {

    @Test
    public void theOlderHomeListsOpensRunsAndOpensMyItems() throws Exception {
        SlotJobsTest.home("13800001701", SlotJobsTest.device(1701, "ATARW1A1001701", "Desk plug"));
        SceneListJobsTest.saveScene("Home", "1", "");

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        find(welcome, R.id.skip).performClick();
        Activity main = next(welcome, MainActivity.class);
        SlotJobsTest.until(() -> withText(main.getWindow().getDecorView(), "Desk plug") != null);

        find(main, R.id.mydeviceLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View plug = withText(main.getWindow().getDecorView(), "Desk plug");
        assertNotNull("the device tab lists the plug", plug);
        ((View) plug.getParent().getParent()).performClick();
        Intent device = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("ATARW1A1001701", device.getStringExtra("uuid"));

        find(main, R.id.mysceneLinear).performClick();
        SlotJobsTest.until(() -> withText(main.getWindow().getDecorView(), "Home") != null);
        ((View) withText(main.getWindow().getDecorView(), "Home").getParent()).findViewById(R.id.sceneStartBtn).performClick();
        SlotJobsTest.until(() -> main.getString(R.string.main_addscene_ctl_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.main_addscene_ctl_success), ShadowToast.getTextOfLatestToast());

        find(main, R.id.mycenterLinear).performClick();
        run(300);
        View messages = withText(main.getWindow().getDecorView(), main.getString(R.string.message_center));
        assertNotNull("the my tab lists the message centre", messages);
        ((View) messages.getParent()).performClick();
        next(main, MessageActivity.class);
    }

    /** Started with no one logged in, the older home sends the user to log in on its first resume. */
    @Test
    public void theOlderHomeAsksForALogInWhenNoneIsKept() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
    }
}
