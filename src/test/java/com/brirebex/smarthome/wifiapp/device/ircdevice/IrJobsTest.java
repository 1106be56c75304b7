package com.brirebex.smarthome.wifiapp.device.ircdevice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** IR remotes on an IR blaster opened from home: add one by type and brand, match it, use its keys. */
public class IrJobsTest extends AppJobs {

    @Test
    public void aRemoteAddedByTypeAndBrandIsListed() throws Exception {
        Activity list = CurtainJobsTest.open(home("13800001001", device(10001, "ATARW2A1001001", "IR")),
                "ATARW2A1001001", IrcDevListActivity.class);
        find(list, R.id.fab).performClick();
        Activity types = next(list, SelectIrTypeActivity.class);
        run(300);
        item(types, R.id.mRecyclerView, 0).performClick();
        Activity brands = next(types, SelectComBrandActivity.class);
        run(500);
        assertTrue(shows(item(brands, R.id.mRecyclerView, 0), "海信"));
        item(brands, R.id.mRecyclerView, 0).performClick();
        Activity match = next(brands, MeldaDorMatchActivity.class);
        run(800);
        assertEquals("正在匹配第1/2套", ((TextView) find(match, R.id.status_text)).getText().toString());
        find(match, R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(match, R.id.confirm_button).performClick();
        Activity control = next(match, IrcDevControlActivity.class);
        run(800);
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Living room TV");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1500);
        until(() -> shows(item(list, R.id.recyclerView, 0), "Living room TV"));
        assertTrue(shows(item(list, R.id.recyclerView, 0), "Living room TV"));
    }

    /** The row a list shows at this position. */
    static View item(Activity screen, int list, int position) {
        RecyclerView recycler = (RecyclerView) find(screen, list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
