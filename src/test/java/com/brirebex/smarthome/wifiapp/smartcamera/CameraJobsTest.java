package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;


import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;



import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Cameras: their online state in the home list. */
public class CameraJobsTest extends AppJobs {

    private static int shownRes(Activity home, String name, int id) {
        View row = (View) withText(home.getWindow().getDecorView(), name).getParent();
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHomeListShowsWhichCamerasAreOnline() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001401",
                DeviceListJobsTest.device(1401, "ATARW4A1CAM00001", "Gate camera", true),
                DeviceListJobsTest.device(1402, "ATARW4A1CAM00002", "Yard camera", false));

        assertEquals(R.drawable.vector_rsd_linktype_direct_white, shownRes(home, "Gate camera", R.id.linkTypeIv));
        assertEquals(R.drawable.vector_rsd_linktype_direct_grey9, shownRes(home, "Yard camera", R.id.linkTypeIv));
    }
}
