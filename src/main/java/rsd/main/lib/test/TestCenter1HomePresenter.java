/*
 * Provides a placeholder home-screen presenter. Navigation, delete and rename calls only write an
 * error-level log entry with their arguments, while device-command and share calls do nothing. The
 * two query methods return fixed values. The view handed to the constructor is kept in a field,
 * but no method reads it, so nothing is ever pushed back to the screen.
 */
package rsd.main.lib.test;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.center.contact.Center1HomeContact;

public class TestCenter1HomePresenter implements Center1HomeContact.Presenter {
    private static final String TAG = "TestCenter1HomeP";
    private Center1HomeContact.View view;

    public TestCenter1HomePresenter(Center1HomeContact.View view) {
        this.view = view;
    }

    @Override
    public String getUserShowName() {
        // Always null, so any caller that displays this name must cope with a missing value.
        return null;
    }

    @Override
    public boolean getDevices() {
        // Logs the call and reports false every time; no device list is loaded.
        Log.e(TAG, "getDevices");

        return false;
    }

    @Override
    public void doorlockRemoteOpen(String cmdUuid, long waitTimeout) {

    }

    @Override
    public void switchChange(String cmdUuid, long waitTimeout, boolean value, int channelIndex) {

    }

    @Override
    public void ring1Control(String cmdUuid, long waitTimeout) {

    }

    @Override
    public void slot1Change(String groupTag, long waitTimeout, boolean isReceive) {

    }

    @Override
    public void toDeviceClassify() {
        Log.e(TAG, "toDeviceClassify");
    }

    @Override
    public void toDeviceDetail(String uuid) {
        Log.e(TAG, "toDeviceDetail uuid = " + uuid);
    }

    @Override
    public void tySwitchChange(String cmdUuid, long waitTimeout, boolean value) {

    }

    @Override
    public void tyLightChange(String cmdUuid, long waitTimeout, boolean value) {

    }

    @Override
    public void toAddDevice() {
        Log.e(TAG, "toAddDevice");
    }

    @Override
    public void toZoneManager() {
        Log.e(TAG, "toZoneManager");

    }

    @Override
    public void deleteDevices(List<String> uuids) {
        // The list is concatenated through its toString, so a null list logs as "null" rather than
        // failing.
        Log.e(TAG, "deleteDevices : uuids = " + uuids);
    }

    @Override
    public void renameDevice(List<String> uuids) {
        Log.e(TAG, "renameDevice : uuids = " + uuids);
    }

    @Override
    public void shareDevices(ArrayList<String> uuidList) {

    }

    @Override
    public void toNcovActivity() {

    }
}
