/*
 * Checks that what a sensor reports reaches its screen and charts. reported registers an account,
 * binds one sensor and reports stream values as id/value pairs before logging in. loggedIn logs in
 * and waits for home. Most tests open the sensor from home, then report live values and wait for a
 * label. The chart tests instead seed timestamped readings with reportAt and count chart lines and
 * points through points. Each test uses its own phone and feed id, so each runs on its own
 * account.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.brirebex.smarthome.wifiapp.device.humanexistense.HumanExistenseActivity;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.device.sollelio.SolleLioActivity;
import com.brirebex.smarthome.wifiapp.device.solleza.SolleZaActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import cloud.CloudStub;
import cloud.SensorPaths;
import device.stream.DoorActionSteam;
import device.stream.EnvironmentSensor;
import device.stream.GasStream;
import device.stream.SensorDataPoint;
import lecho.lib.hellocharts.view.LineChartView;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** Sensors opened from home: what a sensor reports shows on its screen; charts read its log. */
public class SensorJobsTest extends AppJobs {

    /** A new user with this sensor bound, which has already reported these stream values (id, value, ...): home. */
    public static RsdCenterActivity reported(String phone, JsonObject sensor, String... values) throws Exception {
        register(phone, "secret70");
        CloudStub.bindDevice(phone, sensor);
        // Values are read in pairs, id then value. With an odd count, values[i + 1] throws
        // ArrayIndexOutOfBoundsException on the last id. For example,
        // "temperature","23","humidity","56" reports two streams.
        for (int i = 0; i < values.length; i += 2) {
            SensorPaths.report(phone, sensor.get("feedId").getAsLong(), values[i], values[i + 1]);
        }
        return loggedIn(phone);
    }

    public static RsdCenterActivity loggedIn(String phone) throws Exception {
        // The password matches the one reported and the chart tests register with.
        RsdCenterActivity home = (RsdCenterActivity) next(logIn(phone, "secret70"), RsdCenterActivity.class);
        // Gives home time to load the account's devices before a screen is opened from it.
        run(1000);
        return home;
    }

    @Test
    public void theDoorSensorShowsItOpened() throws Exception {
        Activity screen = open(home("13800000901", device(9001, "ATARZ7A1000901", "Door")), "ATARZ7A1000901");
        TextView state = (TextView) find(screen, R.id.light_state);
        // a finger on the log list, which its pull-to-refresh layout holds
        touch(find(screen, R.id.swipeRefreshLayout));
        // The door opening is "1" on STATE1. It is reported after the screen is open, so the label
        // has to change live.
        SensorPaths.report("13800000901", 9001, DoorActionSteam.STATE1.streamid(), "1");
        until(() -> "开门".contentEquals(state.getText()));
        assertEquals("开门", state.getText().toString());
    }

    @Test
    public void theWaterSensorShowsItsAlarm() throws Exception {
        Activity screen = open(home("13800047303", device(47303, "ATART5A3047303", "Water")), "ATART5A3047303");
        TextView state = (TextView) find(screen, R.id.light_state);
        // The water sensor reads the same STATE1 stream as the door, and a "1" shows as 报警.
        SensorPaths.report("13800047303", 47303, DoorActionSteam.STATE1.streamid(), "1");
        until(() -> "报警".contentEquals(state.getText()));
        assertEquals("报警", state.getText().toString());
    }

    @Test
    public void theGasSensorShowsALeakAndItsLevel() throws Exception {
        Activity screen = open(home("13800000902", device(9002, "ATARW8A1000902", "Gas")), "ATARW8A1000902");
        // A concentration of 7 shows zero-padded as "07".
        SensorPaths.report("13800000902", 9002, GasStream.CONCENTRATION1.streamid(), "7");
        // A STATE1 of "2" is what shows the gas alarm.
        SensorPaths.report("13800000902", 9002, GasStream.STATE1.streamid(), "2");
        touch(find(screen, R.id.swipeRefreshLayout));
        TextView state = (TextView) find(screen, R.id.stateTv);
        until(() -> "报警".contentEquals(state.getText()));
        assertEquals("报警", state.getText().toString());
        assertEquals("07", ((TextView) find(screen, R.id.gasValueTv)).getText().toString());
    }

    /** The PM sensor's readings show with their level; its chart draws what the sensor logged and opens the log. */
    @Test
    public void thePmSensorShowsItsAirAndChartsIt() throws Exception {
        String phone = "13800000903";
        register(phone, "secret70");
        CloudStub.bindDevice(phone, device(9003, "ATARW9A1000903", "Air"));
        // the chart reads the last three days' logs and draws the last 12 hours' (two readings a line at least)
        for (long minutesAgo : new long[] {2 * 24 * 60, 24 * 60, 30, 0}) {
            // Converts minutes back to milliseconds in long arithmetic. For example, two days is
            // 2880 minutes, which is 172,800,000 ms. Readings two days and one day back fall only
            // in the three-day span, while the 30-minute and current ones also fall in the 12
            // hours.
            long at = System.currentTimeMillis() - minutesAgo * 60 * 1000L;
            SensorPaths.reportAt(phone, 9003, EnvironmentSensor.PM1.streamid(), "80", at);
            SensorPaths.reportAt(phone, 9003, EnvironmentSensor.PM25.streamid(), "120", at);
            SensorPaths.reportAt(phone, 9003, EnvironmentSensor.PM10.streamid(), "150", at);
        }
        RsdCenterActivity home = loggedIn(phone);
        Activity screen = open(home, "ATARW9A1000903");
        // The latest PM2.5 reading of 120 shows as it is, with status 3 as its level.
        assertEquals("120", ((TextView) find(screen, R.id.pm25Tv)).getText().toString());
        assertEquals(screen.getString(R.string.device_pm_pm25_status_3),
                ((TextView) find(screen, R.id.pm25StatusTv)).getText().toString());
        touch(find(screen, R.id.pmChartView));
        // The chart tap starts a DeviceActivity, whose own chart holds the lines.
        Activity chartScreen = next(screen, DeviceActivity.class);
        LineChartView chart = (LineChartView) find(chartScreen, R.id.chart);
        until(() -> chart.getLineChartData().getLines().size() == 3);
        assertEquals(3, chart.getLineChartData().getLines().size());
        assertEquals(120f, chart.getLineChartData().getLines().get(1).getValues().get(0).getY(), 0f);
        RadioButton threeDays = (RadioButton) find(chartScreen, R.id.threeday_rb);
        touch(threeDays);
        // Only the radio state is checked after switching to three days.
        assertTrue(threeDays.isChecked());
        // user_score_iv leads from the chart screen to the stream log.
        touch(find(chartScreen, R.id.user_score_iv));
        next(chartScreen, StreamsLogActivity.class);
    }

    /** The temperature-humidity chart draws the sensor's last 12 hours from its log, 3天 and 12小时 redraw it, and its 详细记录 opens the log. */
    @Test
    public void theTemperatureChartDrawsTheLoggedReadings() throws Exception {
        String phone = "13800000908";
        register(phone, "secret70");
        CloudStub.bindDevice(phone, device(9008, "ATARZ8A1000908", "Climate"));
        // two readings on each of the last three days: a reading alone in its hour draws no line
        for (long minutesAgo : new long[] {50 * 60, 49 * 60 + 30, 26 * 60, 25 * 60 + 30, 30, 0}) {
            // Pairs 30 minutes apart at about 50, 26 and 0 hours back give two readings on each of
            // three days, six in all.
            long at = System.currentTimeMillis() - minutesAgo * 60 * 1000L;
            SensorPaths.reportAt(phone, 9008, "temperature1", "2150", at);
            SensorPaths.reportAt(phone, 9008, "humidity1", "4800", at);
        }
        Activity screen = open(loggedIn(phone), "ATARZ8A1000908");
        LineChartView chart = (LineChartView) find(screen, R.id.chart);
        // Two lines, temperature and humidity, each with the two readings from the last 12 hours.
        until(() -> chart.getLineChartData().getLines().size() == 2);
        assertEquals(2, chart.getLineChartData().getLines().size());
        assertEquals(2, chart.getLineChartData().getLines().get(0).getValues().size());
        touch(find(screen, R.id.threedayRB));
        // Waiting for more than four points catches the redraw, and the exact count is checked
        // after. Six readings on each of two lines give 12.
        until(() -> points(chart) > 4);
        assertEquals(12, points(chart));
        touch(find(screen, R.id.halfdayRB));
        // Back to 12 hours: two readings on two lines give 4 points.
        until(() -> points(chart) == 4);
        assertEquals(4, points(chart));
        touch(find(screen, R.id.locallogTV));
        next(screen, StreamsLogActivity.class);
    }

    /** A sensor that logged only humidity in the last 12 hours still gets its humidity curve. */
    @Test
    public void theTemperatureChartDrawsHumidityAlone() throws Exception {
        String phone = "13800000909";
        register(phone, "secret70");
        CloudStub.bindDevice(phone, device(9009, "ATARZ8A1000909", "Humid"));
        // Two humidity readings 30 minutes apart and no temperature at all give one line of two
        // points.
        SensorPaths.reportAt(phone, 9009, "humidity1", "4800", System.currentTimeMillis() - 30 * 60 * 1000L);
        SensorPaths.reportAt(phone, 9009, "humidity1", "5200", System.currentTimeMillis());
        Activity screen = open(loggedIn(phone), "ATARZ8A1000909");
        LineChartView chart = (LineChartView) find(screen, R.id.chart);
        until(() -> points(chart) == 2);
        assertEquals(1, chart.getLineChartData().getLines().size());
        assertEquals(2, points(chart));
    }

    private static int points(LineChartView chart) {
        // Sums the point counts over all lines, so it is 0 for a chart with no lines.
        return chart.getLineChartData().getLines().stream().mapToInt(line -> line.getValues().size()).sum();
    }

    @Test
    public void theThermometerListsItsReadings() throws Exception {
        // Reported before login, these show with one decimal and a unit, as "23.0 ℃" and "56.0 %".
        RsdCenterActivity home = reported("13800000904", device(9004, "ATARW9A4000904", "Thermo"),
                "temperature", "23", "humidity", "56");
        Activity screen = open(home, "ATARW9A4000904");
        // Waiting on one formatted value shows that the list has filled before the other rows are
        // checked.
        until(() -> shows(screen.getWindow().getDecorView(), "23.0 ℃"));
        assertTrue(shows(screen.getWindow().getDecorView(), "温度"));
        assertTrue(shows(screen.getWindow().getDecorView(), "23.0 ℃"));
        assertTrue(shows(screen.getWindow().getDecorView(), "56.0 %"));
    }

    /** The presence sensor shows its state, and its indicator key turns the LED on. */
    @Test
    public void thePresenceSensorShowsItsStateAndTurnsItsLedOn() throws Exception {
        // A STATE1 of "2" reported before login makes the screen open on 活动状态.
        RsdCenterActivity home = reported("13800000905", device(9005, "ATARZ6A3000905", "Presence"),
                SensorDataPoint.STATE1.streamid(), "2");
        Activity screen = CurtainJobsTest.open(home, "ATARZ6A3000905", HumanExistenseActivity.class);
        assertEquals("活动状态", ((TextView) find(screen, R.id.stateTv)).getText().toString());
        find(screen, R.id.ledLayout).performClick();
        // The LED value is absent from the cache until the screen's command lands, so the wait is
        // on non-null before .value is read.
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9005L,
                SensorDataPoint.LED.streamid()) != null);
        assertNotNull(AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9005L,
                SensorDataPoint.LED.streamid()));
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9005L,
                SensorDataPoint.LED.streamid()).value);
    }

    /** The fall sensor shows a fall only while someone is there. */
    @Test
    public void theFallSensorShowsSomeoneFalling() throws Exception {
        // person is "1" before login, so someone is there when the fall is reported afterwards.
        Activity screen = CurtainJobsTest.open(reported("13800000907", device(9007, "ATARZ6A5000907", "Fall"),
                "person", "1"), "ATARZ6A5000907", SolleLioActivity.class);
        TextView state = (TextView) find(screen, R.id.stateTv);
        assertEquals("活动状态", state.getText().toString());
        SensorPaths.report("13800000907", 9007, "fall", "1");
        until(() -> "有人跌倒".contentEquals(state.getText()));
        assertEquals("有人跌倒", state.getText().toString());
    }

    /** The air box's high-temperature alarm turns on, and its bar sends the threshold it ends on (10 to 40 °C). */
    @Test
    public void theAirBoxTakesAHighTemperatureAlarm() throws Exception {
        // TEMP_LOW of 8 is reported before login and left as it is by the test.
        Activity box = CurtainJobsTest.open(reported("13800000906", device(9006, "ATARW9A2000906", "Air box"),
                "TEMP_LOW", "8"), "ATARW9A2000906", SolleZaActivity.class);
        touch(find(box, R.id.iv_heat));
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9006L, "SET_TEMPH_WARNING") != null);
        // The alarm switch lands as "1" on SET_TEMPH_WARNING.
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9006L, "SET_TEMPH_WARNING").value);
        SeekBar heat = (SeekBar) find(box, R.id.seek_heat);
        heat.setProgress(15);
        // setProgress alone does not reach onStopTrackingTouch, where the screen sends the
        // threshold, so the listener is called through the shadow. The bar starts at 10, so
        // progress 15 gives 25.
        shadowOf(heat).getOnSeekBarChangeListener().onStopTrackingTouch(heat);
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9006L, "SET_TEMP_HIGH") != null);
        assertEquals("25", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9006L, "SET_TEMP_HIGH").value);
    }
}
