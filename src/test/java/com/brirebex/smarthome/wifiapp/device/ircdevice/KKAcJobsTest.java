package com.brirebex.smarthome.wifiapp.device.ircdevice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import cloud.VoicePaths;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.kk.KKBrandSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceMatchActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The universal blaster's AC remote, opened once an AC code set is matched from the
 * blaster's remote list, shows its keys, and its power and mode keys change the remote's state.
 */
public class KKAcJobsTest extends AppJobs {

    @Test
    public void aMatchedAcRemoteOpensAndItsKeysActOnItsState() throws Exception {
        Activity ac = acRemote("13800002601", 12601, "ATARW2A2002601");
        View power = find(ac, R.id.powerBtn);
        // the power key acts once the remote's code set is loaded; pressed until the AC is on
        until(() -> {
            if (!power.isSelected()) power.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return power.isSelected();
        });
        String temp = temperature(ac);
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(ac, temp.equals("30") ? R.id.tempDownIv : R.id.tempUpIv));
        until(() -> !temp.equals(temperature(ac)));
        assertFalse("a temperature key changes it", temp.equals(temperature(ac)));
        String mode = ((TextView) find(ac, R.id.modeTv)).getText().toString();
        // a key is taken again once the main thread has run (the binding's debounce)
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(ac, R.id.modeBtn));
        until(() -> !mode.equals(((TextView) find(ac, R.id.modeTv)).getText().toString()));
        assertFalse(mode.equals(((TextView) find(ac, R.id.modeTv)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        power.performClick();
        until(() -> !power.isSelected());
        assertFalse(power.isSelected());
    }

    /** The AC remote's power key, then its temperature key, each send the state's code: two codes. */
    @Test
    public void twoStatesOfTheAcRemoteSendTwoCodes() throws Exception {
        Activity ac = acRemote("13800002602", 12602, "ATARW2A2002602");
        twoStatesSendTwoCodes(ac, KKAcJobsTest::sent);
    }

    /**
     * The AC remote's power key until the AC is on, then a temperature key: each sends its state's code (38 kHz,
     * then the header of code set 201, kk/IrRemoteController.xml, in hex) as {@code sent} reads it, two codes.
     */
    public static void twoStatesSendTwoCodes(Activity ac, Supplier<String> sent) throws Exception {
        View power = find(ac, R.id.powerBtn);
        until(() -> {
            if (!power.isSelected()) power.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return power.isSelected();
        });
        until(() -> sent.get() != null && sent.get().startsWith("9470,1770,bb8,"));
        String on = sent.get();
        assertTrue(on, on != null && on.startsWith("9470,1770,bb8,"));
        shadowOf(Looper.getMainLooper()).idle();
        find(ac, temperature(ac).equals("30") ? R.id.tempDownIv : R.id.tempUpIv).performClick();
        until(() -> !on.equals(sent.get()));
        assertTrue(sent.get(), sent.get().startsWith("9470,1770,bb8,"));
        assertFalse(on.equals(sent.get()));
    }

    /** The IR code the cloud last got for the blaster of the test above. */
    private static String sent() {
        return VoicePaths.sent("13800002602", 12602, "sendcontrol1");
    }

    /** The AC remote opened once the first AC code set answered "it responds" on the match screen. */
    static Activity acRemote(String phone, long feedId, String uuid) throws Exception {
        Activity brands = KKRemoteJobsTest.brands(phone, feedId, uuid, "AC");
        until(() -> shows(brands.getWindow().getDecorView(), "格力"));
        ((View) withText(brands.getWindow().getDecorView(), "格力").getParent()).performClick();
        Activity match = next(brands, KKDeviceMatchActivity.class);
        // each key of the code set answered "it responds": the AC remote opens
        Intent[] opened = new Intent[1];
        until(() -> {
            find(match, R.id.kk_match).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            find(match, R.id.kk_hasResponse).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened[0] = shadowOf(match).getNextStartedActivity();
            return opened[0] != null;
        });
        assertEquals(KKACActivity.class.getName(), opened[0].getComponent().getClassName());
        return Robolectric.buildActivity(KKACActivity.class, opened[0]).setup().get();
    }

    private static String temperature(Activity ac) {
        return ((TextView) find(ac, R.id.decadeText)).getText().toString() + ((TextView) find(ac, R.id.unitText)).getText();
    }
}
