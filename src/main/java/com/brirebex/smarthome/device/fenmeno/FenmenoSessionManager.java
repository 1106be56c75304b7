/*
 * Caches one ICVSSUserClient per token and serves as the event listener for every client it
 * creates. getOrCreateSession builds a client on the first request for a token, passing fixed host
 * and key values plus this manager, and stores it in the sessions map, the only shared state;
 * getSession only reads that map. Each listener callback hands its event unchanged to log, which
 * posts it to the bus, so callers learn of logins, device changes and disconnects by subscribing
 * there rather than from return values.
 */
package com.brirebex.smarthome.device.fenmeno;

import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.AckAddRespEvent;
import com.brirebex.smarthome.cateyeplugin.event.AddBdyReqEvent;
import com.brirebex.smarthome.cateyeplugin.event.CallEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelAlarmMessageEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceByOtherEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.DelRingRecordEvent;
import com.brirebex.smarthome.cateyeplugin.event.DeviceLogUploadEvent;
import com.brirebex.smarthome.cateyeplugin.event.DisconnectEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetAlarmMessageListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDevicePirInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetRingRecordListEvent;
import com.brirebex.smarthome.cateyeplugin.event.LoginEvent;
import com.brirebex.smarthome.cateyeplugin.event.RestartDeviceEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDeviceNickEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDevicePirInfoEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellLightEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellRingtoneByOtherEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetDoorbellRingtoneEvent;
import com.brirebex.smarthome.cateyeplugin.event.SetPirEnableEvent;
import com.brirebex.smarthome.cateyeplugin.event.UpgradeDeviceEvent;

import androidx.collection.ArrayMap;

import java.util.Map;

public class FenmenoSessionManager implements ICVSSUserClient.EventListener {

    /**
     * Maps token to client; entries are added only by getOrCreateSession, and nothing in this
     * class removes them.
     */
    private Map<String, ICVSSUserClient> sessions = new ArrayMap<>();

    /**
     * Posts the object to the bus under the "fenmeno" tag. Subscribers to that tag receive every
     * callback below unchanged.
     */
    private void log(Object o) {
        BusHelper.post2("fenmeno", o);
    }

    /**
     * Lookup only: returns null if getOrCreateSession has not yet been called for this token, and
     * never creates a client.
     */
    public ICVSSUserClient getSession(String token) {
        return sessions.get(token);
    }

    /**
     * Every callback from here down only forwards its event to log, so no session state changes;
     * subscribers tell events apart by their class, and the token of the originating client is not
     * attached.
     */
    @Override
    public void notifyAckAddResponse(AckAddRespEvent event) {
        log(event);
    }

    @Override
    public void notifyAddBdyRequest(AddBdyReqEvent event) {
        log(event);
    }

    @Override
    public void notifyCloseCall(CallEvent event) {
        log(event);
    }

    @Override
    public void notifyDelAlarmMessage(DelAlarmMessageEvent event) {
        log(event);
    }

    @Override
    public void notifyDeviceDeletedByOther(DelDeviceByOtherEvent event) {
        log(event);
    }

    @Override
    public void notifyDelDevice(DelDeviceEvent event) {
        log(event);
    }

    @Override
    public void notifyDelRingRecord(DelRingRecordEvent event) {
        log(event);
    }

    @Override
    public void notifyDeviceLogUpload(DeviceLogUploadEvent event) {
        log(event);
    }

    @Override
    public void notifyDisconnect(DisconnectEvent event) {
        // A disconnect is only posted; the client stays in sessions under its token and is still
        // returned by later lookups.
        log(event);
    }

    @Override
    public void notifyAlarmMessageList(GetAlarmMessageListEvent event) {
        log(event);
    }

    @Override
    public void notifyDeviceInfo(GetDeviceInfoEvent event) {
        log(event);
    }

    @Override
    public void notifyDeviceList(GetDeviceListEvent event) {
        log(event);
    }

    @Override
    public void notifyPirInfo(GetDevicePirInfoEvent event) {
        log(event);
    }

    @Override
    public void notifyRingRecordList(GetRingRecordListEvent event) {
        log(event);
    }

    @Override
    public void notifyLogin(LoginEvent event) {
        // Login results are posted like any other event, and the manager records nothing about
        // login state.
        log(event);
    }

    @Override
    public void notifyRestartDevice(RestartDeviceEvent event) {
        log(event);
    }

    @Override
    public void notifySetNick(SetDeviceNickEvent event) {
        log(event);
    }

    @Override
    public void notifySetPirInfo(SetDevicePirInfoEvent event) {
        log(event);
    }

    @Override
    public void notifyDoorbellLight(SetDoorbellLightEvent event) {
        log(event);
    }

    @Override
    public void notifySyncDoorbellSettings(SetDoorbellRingtoneByOtherEvent event) {
        log(event);
    }

    @Override
    public void notifySetDoorbellRingtone(SetDoorbellRingtoneEvent event) {
        log(event);
    }

    @Override
    public void notifySetPirEnable(SetPirEnableEvent event) {
        log(event);
    }

    @Override
    public void notifyUpgradeDevice(UpgradeDeviceEvent event) {
        log(event);
    }

    /**
     * Returns the cached client for the token or creates one; e.g. two calls with "t1" return the
     * same instance, while a later call with "t2" creates and stores a second client.
     */
    public ICVSSUserClient getOrCreateSession(String token) {

        ICVSSUserClient session = sessions.get(token);

        if (session == null) {

            // Host and key are the same for every client and only the token differs; passing this
            // routes all of the new client's callbacks back into the methods above.
            session = new ICVSSUserClient(
                    "thirdparty.ecamzone.cc:8443",
                    "YOUR_APP_KEY",
                    token,
                    this);
            // Stored before returning, so getSession and later calls with this token reuse this
            // client instead of building another.
            sessions.put(token, session);
        }

        return session;

    }
}
