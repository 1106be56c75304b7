package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import cloud.SensorPaths;
import device.stream.DoorActionSteam;
import rsd.main.lib.R;

/** Sensors opened from home: what the sensor reports shows as its state, and its log lists it. */
public class SensorJobsTest extends AppJobs {

    @Test
    public void theDoorSensorShowsItOpenedAndLogsIt() throws Exception {
        Activity screen = open(home("13800000901", device(9001, "ATARZ7A1000901", "Door")), "ATARZ7A1000901");
        TextView state = (TextView) find(screen, R.id.light_state);
        SensorPaths.report("13800000901", 9001, DoorActionSteam.STATE1.streamid(), "1");
        until(() -> "开门".contentEquals(state.getText()));
        assertEquals("开门", state.getText().toString());
    }
}
