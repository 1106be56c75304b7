/*
 * Covers pushes for a logged-in user through the push SDK's send call. After log-in the SDK has a
 * client id, and a share push shows a notification with the share text. In the fourth tab,
 * messages are listed newest first, deleted through a confirm dialog, and kept when the row below
 * them is tapped. sharePush and shareText build the push and the text it should show, and the
 * alarm tests reuse them together with decor.
 */
package com.brirebex.smarthome.wifiapp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/**
 * Pushes as a logged-in user receives them: the push client id is bound to the account, a share
 * push shows its notification and lands in the message tab, where messages are listed newest
 * first and deleted.
 */
public class PushJobsTest extends AppJobs {

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A share push as the cloud sends it when another account shares a device. */
    static void sharePush(String from, String device, String time) {
        // Values go into the JSON unescaped, so they must hold no quote or backslash, and time is
        // sent as the _t field.
        PushManager.send("{\"code\":\"T1001\",\"_t\":\"" + time + "\",\"fromcustomer\":\"" + from
                + "\",\"devicename\":\"" + device + "\",\"msg\":\"share\"}");
    }

    static String shareText(String from, String device) {
        // substring(7) keeps what follows the seventh character, so 13800001312 becomes 1312, the
        // last four digits of an eleven-digit number.
        return "账户" + from.substring(7) + "对您分享了设备：" + device;
    }

    @Test
    public void aSharePushIsNotifiedAndListedInMessages() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001311");
        assertNotNull(PushManager.getInstance().getClientid(home));

        sharePush("13800001312", "Hall switch", "26-12-15 08:00:00");
        run(1000);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Share pushes are expected under notification id 1003.
        Notification shown = shadowOf(manager).getNotification(1003);
        assertEquals(shareText("13800001312", "Hall switch"), shadowOf(shown).getContentText().toString());

        find(home, R.id.centerTab4).performClick();
        run(500);
        assertTrue(shows(decor(home), shareText("13800001312", "Hall switch")));
    }

    @Test
    public void messagesAreListedNewestFirstAndDeleted() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001313");
        // The home gets time to settle before the pushes arrive.
        run(300);
        sharePush("13800001314", "Old lamp", "26-12-14 08:00:00");
        // The older one is sent first, and the list must still put the later one on top.
        sharePush("13800001315", "New lamp", "26-12-15 08:00:00");
        run(1000);
        find(home, R.id.centerTab4).performClick();
        run(500);
        RecyclerView list = (RecyclerView) find(home, R.id.recyclerView);
        View newest = withText(decor(home), shareText("13800001315", "New lamp"));
        View older = withText(decor(home), shareText("13800001314", "Old lamp"));
        // The newer message's row must come before the older one among the list's children.
        assertTrue(list.indexOfChild(rowOf(newest)) < list.indexOfChild(rowOf(older)));

        rowOf(newest).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1000);
        assertFalse(shows(decor(home), shareText("13800001315", "New lamp")));
        assertTrue(shows(decor(home), shareText("13800001314", "Old lamp")));
    }

    @Test
    public void tappingTheRowBelowTheMessagesKeepsThemListed() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001316");
        run(300);
        sharePush("13800001317", "Desk lamp", "26-12-15 08:00:00");
        run(1000);
        find(home, R.id.centerTab4).performClick();
        run(500);
        // The list is found as a message row's parent rather than by id.
        RecyclerView list = (RecyclerView) rowOf(withText(decor(home), shareText("13800001317", "Desk lamp"))).getParent();
        // The list's last child is taken as the row below the messages, and tapping it must not
        // clear them.
        list.getChildAt(list.getChildCount() - 1).performClick();
        run(300);
        assertTrue(shows(decor(home), shareText("13800001317", "Desk lamp")));
    }

    /**
     * Uses the same climb as OrderJobsTest.rowOf, going up the parents until the direct parent is
     * a RecyclerView.
     */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
