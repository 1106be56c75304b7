package com.brirebex.smarthome.wifiapp.device.ircdevice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.base.entity.kk.SpRemoteRel;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.kk.KKBrandSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceMatchActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a blaster whose remotes come from the bundled code sets: the set-top box,
 * network set-top box and projector panels, each matched from its brand (or area and provider) and
 * then used; a key sends that remote's code (kk/IrRemoteController.xml, 38 kHz then the pulses in hex).
 */
public class KKRemoteJobsTest extends AppJobs {

    @Test
    public void aSetTopBoxKeySendsItsCode() throws Exception {
        Activity brands = brands("13800001021", 10021, "ATARW2A2001021", "STB");
        until(() -> shows(brands.getWindow().getDecorView(), "安徽广电"));
        ((View) withText(brands.getWindow().getDecorView(), "安徽广电").getParent()).performClick();
        Activity control = matched(brands, 10021, "9470,2328,1194");
        find(control, R.id.kk_key116_0516).performClick();
        until(() -> "9470,2328,1194,230,69a,230,69a,230".equals(IrJobsTest.sent(10021)));
        assertEquals("9470,2328,1194,230,69a,230,69a,230", IrJobsTest.sent(10021));
    }

    @Test
    public void aNetworkBoxKeySendsItsCode() throws Exception {
        Activity brands = brands("13800001022", 10022, "ATARW2A2001022", "BOX");
        until(() -> shows(brands.getWindow().getDecorView(), "小米"));
        ((View) withText(brands.getWindow().getDecorView(), "小米").getParent()).performClick();
        Activity control = matched(brands, 10022, "9470,1f40,fa0");
        find(control, R.id.kk_key116_0508).performClick();
        until(() -> "9470,1f40,fa0,230,69a,230,69a,230".equals(IrJobsTest.sent(10022)));
        assertEquals("9470,1f40,fa0,230,69a,230,69a,230", IrJobsTest.sent(10022));
    }

    @Test
    public void aProjectorKeySendsItsCode() throws Exception {
        Activity brands = brands("13800001023", 10023, "ATARW2A2001023", "Pro");
        until(() -> shows(brands.getWindow().getDecorView(), "明基"));
        ((View) withText(brands.getWindow().getDecorView(), "明基").getParent()).performClick();
        Activity control = matched(brands, 10023, "9470,dac,6d6");
        find(control, R.id.kk_key116_0510).performClick();
        until(() -> "9470,dac,6d6,230,69a,230,69a,230".equals(IrJobsTest.sent(10023)));
        assertEquals("9470,dac,6d6,230,69a,230,69a,230", IrJobsTest.sent(10023));
    }

    /** A set-top box's area chosen on the wheels lists that city's providers; a provider goes to matching with its code sets. */
    @Test
    public void aSetTopBoxAreaAndProviderAreChosen() throws Exception {
        Activity brands = brands("13800001024", 10024, "ATARW2A2001024", "STB");
        until(() -> shows(brands.getWindow().getDecorView(), "安徽广电"));
        touch(find(brands, R.id.areaTv));
        ((ScaleWheelView) find(brands, R.id.pWheelView)).setCurrentIndexByEntry("北京市");
        shadowOf(Looper.getMainLooper()).idle();
        ((ScaleWheelView) find(brands, R.id.cWheelView)).setCurrentIndexByEntry("北京市");
        find(brands, R.id.okTv).performClick();
        until(() -> shows(brands.getWindow().getDecorView(), "歌华有线"));
        assertEquals(false, shows(brands.getWindow().getDecorView(), "安徽广电"));
        ((View) withText(brands.getWindow().getDecorView(), "歌华有线").getParent()).performClick();
        Intent match = shadowOf(brands).getNextStartedActivity();
        assertEquals(KKDeviceMatchActivity.class.getName(), match.getComponent().getClassName());
        ArrayList<SpRemoteRel> rels = match.getParcelableArrayListExtra("spRemoteRels");
        assertEquals(302, rels.get(0).remote_id);
    }

    /** On a blaster with the local code sets, a set-top box remote just matched: a key sends its code. */
    @Test
    public void aSetTopBoxKeyFromTheLocalCodeSetsSendsItsCode() throws Exception {
        Activity list = IrJobsTest.list("13800001026", 10026, "ATARW2A1001026");
        Activity control = IrJobsTest.keep(IrJobsTest.match(list, 2, "华为"));
        ShadowDialog.getLatestDialog().dismiss();
        String before = IrJobsTest.sent(10026);
        touch(find(control, R.id.volume_add));
        until(() -> IrJobsTest.sent(10026) != null && !IrJobsTest.sent(10026).equals(before));
        assertTrue(IrJobsTest.sent(10026), IrJobsTest.sent(10026).startsWith("fafbfcfe"));
    }

    /** A TV remote kept on the blaster, opened again from its list: a key sends its code (not kept for a scene). */
    @Test
    public void aSavedRemoteOpenedFromTheListSendsItsKeys() throws Exception {
        Activity list = IrJobsTest.list("13800001025", 10025, "ATARW2A1001025");
        IrJobsTest.keep(IrJobsTest.match(list, 0, "海信"));
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Den TV");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shows(list.getWindow().getDecorView(), "Den TV"));
        IrJobsTest.item(list, R.id.recyclerView, 0).performClick();
        Activity control = next(list, IrcDevControlActivity.class);
        run(800);
        String before = IrJobsTest.sent(10025);
        find(control, R.id.volume_add).performClick();
        until(() -> IrJobsTest.sent(10025) != null && !IrJobsTest.sent(10025).equals(before));
        assertTrue(IrJobsTest.sent(10025), IrJobsTest.sent(10025).startsWith("fafbfcfe"));
    }

    /** From home, the blaster's list, its add button and this type: the brand (or provider) list. */
    static Activity brands(String phone, long feedId, String uuid, String type) throws Exception {
        Activity list = IrJobsTest.list(phone, feedId, uuid);
        find(list, R.id.fab).performClick();
        Activity types = next(list, KKDeviceTypeSelectActivity.class);
        withText(types.getWindow().getDecorView(), type).performClick();
        return next(types, KKBrandSelectActivity.class);
    }

    /** The first code set matched by its power key, then its volume key: the remote's control panel. */
    static Activity matched(Activity brands, long feedId, String lead) throws Exception {
        Activity match = next(brands, KKDeviceMatchActivity.class);
        until(() -> {
            find(match, R.id.kk_match).performClick();
            return (lead + ",230,230,230,69a,230").equals(IrJobsTest.sent(feedId));
        });
        find(match, R.id.kk_hasResponse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> {
            find(match, R.id.kk_match).performClick();
            return (lead + ",230,69a,230,230,230").equals(IrJobsTest.sent(feedId));
        });
        find(match, R.id.kk_hasResponse).performClick();
        Activity control = next(match, KKCommonDeviceActivity.class);
        run(500);
        return control;
    }
}
