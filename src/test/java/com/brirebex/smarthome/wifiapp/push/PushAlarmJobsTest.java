/*
 * Sends pushes through the push SDK's send call to a logged-in home and checks what the user sees.
 * The cases are an alarm's notification and its line in the messages tab, the new-message flag
 * cleared by opening the messages, a session ended by a logged-in-elsewhere push, and a camera
 * push whose content is empty.
 */
package com.brirebex.smarthome.wifiapp.push;

import static com.brirebex.smarthome.wifiapp.push.PushJobsTest.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.brirebex.smarthome.base.util.PrefsUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.RsdCenterActivity;

/** An alarm push and a "logged in elsewhere" push as a logged-in user receives them. */
public class PushAlarmJobsTest extends AppJobs {

    /** Waits, the main looper running, until the condition is met (10 s at most). */
    static void until(BooleanSupplier met) throws InterruptedException {
        // This is the same polling as OrderPayJobsTest.until: the condition is checked first, then
        // there is a 20 ms looper turn after each check against the 10 s deadline.
        long end = System.currentTimeMillis() + 10000;
        while (!met.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            run(20);
        }
    }

    @Test
    public void anAlarmPushIsNotifiedAndListedInMessages() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001341");
        PushManager.send("{\"code\":\"T1004\",\"_t\":\"26-12-15 08:00:00\",\"uuid\":\"ATARZ7A100001341\",\"feedid\":1341,"
                + "\"desc\":\"Hall door opened\",\"remind\":true,\"streams\":[{\"stream_id\":\"state1\",\"datapoints\":[{\"value\":\"1\"}]}]}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id the test expects, 1004, matches the digits of the push code T1004.
        until(() -> shadowOf(manager).getNotification(1004) != null);
        assertEquals("Hall door opened", shadowOf(shadowOf(manager).getNotification(1004)).getContentText().toString());

        // The fourth tab is where the push's desc must be listed.
        find(home, R.id.centerTab4).performClick();
        until(() -> shows(decor(home), "Hall door opened"));
    }

    @Test
    public void openingTheMessagesMarksThemRead() throws Exception {
        DeviceListJobsTest.homeWith("13800001343");
        PushJobsTest.sharePush("13800001344", "Hall switch", "26-12-15 08:00:00");
        // The default of false keeps the wait going until the flag is actually written true.
        until(() -> (Boolean) PrefsUtils.getValue(AppApplication.getInstance(), "iaHaveNewMessage", false));

        // the older home's message screen, started as am start would
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        until(() -> shows(decor(messages), PushJobsTest.shareText("13800001344", "Hall switch")));
        // The default here is true, so the assertion passes only if opening the screen writes
        // false, not if the key is missing.
        assertFalse((Boolean) PrefsUtils.getValue(messages, "iaHaveNewMessage", true));
    }

    @Test
    public void aLoggedInElsewherePushEndsTheSession() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001342");
        AppApplication app = AppApplication.getInstance();
        // the cloud ends this session, as when the account logs in on another phone
        app.getApiComponent().rxFromCachedApiService().logout(app.getToken()).toBlocking().single();
        // The push arrives after the session was already ended through the API, and the home must
        // then show the logged-in-elsewhere dialog text.
        PushManager.send("{\"code\":\"T0003\",\"_t\":\"26-12-15 08:00:00\",\"desc\":\"Logged in on another phone\",\"msg\":\"login\"}");
        until(() -> shows(decor(home), "您的账号在其他手机登录"));
        assertFalse(app.isLoggedIn());

        // logged in again, the push is among the account's messages
        Activity again = next(logIn("13800001342", "secret55"), RsdCenterActivity.class);
        // The new home gets time to load before its messages tab is opened.
        run(1000);
        find(again, R.id.centerTab4).performClick();
        until(() -> shows(decor(again), "Logged in on another phone"));
    }

    @Test
    public void aCameraPushWithPlainContentIsNotified() throws Exception {
        DeviceListJobsTest.homeWith("13800001349");
        PushManager.send("{\"code\":\"T1102\",\"_t\":\"26-12-15 08:00:00\",\"msg\":\"motion\","
                + "\"desc\":\"Camera saw motion\",\"content\":\"\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The expected id is 1101 plus the String hashCode of the push's _t text, so changing the
        // time sent changes the id looked up; the empty content must still yield a notification.
        until(() -> shadowOf(manager).getNotification(1101 + "26-12-15 08:00:00".hashCode()) != null);
        assertEquals("Camera saw motion", shadowOf(shadowOf(manager).getNotification(1101 + "26-12-15 08:00:00".hashCode())).getContentText().toString());
    }
}
