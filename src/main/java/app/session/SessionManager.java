package app.session;

import androidx.collection.ArrayMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import fenmeno.client.UserClient;

import fenmeno.event.AddBdyRequestEvent;
import fenmeno.event.AddBdyResponseEvent;
import fenmeno.event.AlarmListEvent;
import fenmeno.event.BellAlarmEvent;
import fenmeno.event.BellVolumeEvent;
import fenmeno.event.CallEvent;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.DelAlarmEvent;
import fenmeno.event.DelDeviceEvent;
import fenmeno.event.DelRingRecordEvent;
import fenmeno.event.DeviceDeletedByOtherEvent;
import fenmeno.event.DeviceDetailEvent;
import events.DeviceListEvent2;
import fenmeno.event.DeviceStateEvent;
import fenmeno.event.DeviceUpgradeEvent;
import fenmeno.event.DisconnectEvent;
import fenmeno.event.DoorbellLightEvent;
import fenmeno.event.DoorbellRingtoneEvent;
import fenmeno.event.FactoryResetEvent;
import fenmeno.event.LogUploadEvent;
import fenmeno.event.PirEnableEvent;
import fenmeno.event.PirInfoEvent;
import fenmeno.event.RebootEvent;
import fenmeno.event.RecordListEvent;
import fenmeno.event.RingtoneEvent;
import fenmeno.event.SetNickEvent;
import fenmeno.event.SetPirInfoEvent;

import com.brirebex.smarthome.base.RxBusUtils;

/**
 * Keeps at most one UserClient per user name and is itself the listener of every client it
 * creates, so all client callbacks end up in this class.
 */
public class SessionManager implements UserClient.UserClientListener {

    /**
     * Keyed by the user string given to getOrCreate; put replaces any entry for the same user.
     */
    private Map<String, UserClient> sessions = new ArrayMap<>();

    public UserClient getOrCreate(String user) {
        UserClient current = sessions.get(user);

        // A stored client whose getInstance() is null counts as absent. It is replaced by a new
        // one, and the old client is only dropped from the map.
        if (current == null || current.getInstance() == null) {
            current = new UserClient(
                    "thirdparty.ecamzone.cc:8443",
                    "YOUR_APP_KEY",
                    user,
                    this
            );
            sessions.put(user, current);
        }
        return current;
    }

    /**
     * Returns the session keys not in excludedKeys, or null rather than an empty set. A null
     * excludedKeys excludes nothing. Example: sessions {a, b} with {b} excluded gives {a}; with
     * {a, b} excluded it gives null.
     */
    public Set<String> keysExcept(Set<String> excludedKeys) {
        Set<String> currentKeys = sessions.keySet();

        Set<String> filteredKeys = null;
        if (!currentKeys.isEmpty()) {
            // Copy into a new set so callers can change the result without touching the sessions
            // map.
            Set<String> keys = new HashSet<String>();

            for (String key : currentKeys) {
                if (excludedKeys != null && excludedKeys.contains(key)) {
                    continue;
                }

                keys.add(key);
            }

            if (!keys.isEmpty()) {
                filteredKeys = keys;
            }
        }

        return filteredKeys;
    }

    /**
     * Does not log anything itself: each callback's event object is posted unchanged to the event
     * bus under the "fenmeno" tag for subscribers to handle.
     */
    private void logDebug(Object event) {
        RxBusUtils.postTagged("fenmeno", event);
    }

    @Override
    public void onLogin(FenmeNoStateEvent loginEvent) {
        logDebug(loginEvent);
    }

    @Override
    public void onWakeUp(DeviceStateEvent wakeUpEvent) {
        logDebug(wakeUpEvent);
    }

    @Override
    public void onDeviceList(DeviceListEvent2 deviceListEvent) {
        logDebug(deviceListEvent);
    }

    @Override
    public void onNickSet(SetNickEvent setNickEvent) {
        logDebug(setNickEvent);
    }

    @Override
    public void onPirInfo(PirInfoEvent pirInfoEvent) {
        logDebug(pirInfoEvent);
    }

    @Override
    public void onPirSet(SetPirInfoEvent setPirInfoEvent) {
        logDebug(setPirInfoEvent);
    }

    @Override
    public void onPirEnable(PirEnableEvent pirEnableEvent) {
        logDebug(pirEnableEvent);
    }

    @Override
    public void onBellVol(BellVolumeEvent bellVolumeEvent) {
        logDebug(bellVolumeEvent);
    }

    @Override
    public void onDoorbellLight(DoorbellLightEvent doorbellEvent) {
        logDebug(doorbellEvent);
    }

    @Override
    public void onDoorbellRingtoneSync(DoorbellRingtoneEvent doorbellEvent) {
        logDebug(doorbellEvent);
    }

    @Override
    public void onRingtone(RingtoneEvent ringtoneEvent) {
        logDebug(ringtoneEvent);
    }

    @Override
    public void onRestend(RebootEvent rebootEvent) {
        logDebug(rebootEvent);
    }

    @Override
    public void onRestore(FactoryResetEvent resetEvent) {
        logDebug(resetEvent);
    }

    @Override
    public void onAddBdyRequest(AddBdyRequestEvent addBdyRequestEvent) {
        logDebug(addBdyRequestEvent);
    }

    @Override
    public void onAddBdyResponse(AddBdyResponseEvent addBdyResponseEvent) {
        logDebug(addBdyResponseEvent);
    }

    @Override
    public void onCall(CallEvent callEvent) {
        logDebug(callEvent);
    }

    @Override
    public void onUpgradeStatus(DeviceUpgradeEvent deviceUpgradeEvent) {
        logDebug(deviceUpgradeEvent);
    }

    @Override
    public void onLogUploaded(LogUploadEvent uploadEvent) {
        logDebug(uploadEvent);
    }

    @Override
    public void onAlarmList(AlarmListEvent alarmListEvent) {
        logDebug(alarmListEvent);
    }

    @Override
    public void onRingRecordList(RecordListEvent recordListEvent) {
        logDebug(recordListEvent);
    }

    @Override
    public void onDeviceInfo(DeviceDetailEvent deviceDetailEvent) {
        logDebug(deviceDetailEvent);
    }

    @Override
    public void onDelRingRecord(DelRingRecordEvent delRingRecordEvent) {
        logDebug(delRingRecordEvent);
    }

    @Override
    public void onBellAlarm(BellAlarmEvent bellAlarmEvent) {
        logDebug(bellAlarmEvent);
    }

    @Override
    public void onDelAlarm(DelAlarmEvent delAlarmEvent) {
        logDebug(delAlarmEvent);
    }

    @Override
    public void onDelDevice(DelDeviceEvent delDeviceEvent) {
        logDebug(delDeviceEvent);
    }

    @Override
    public void onDeviceDeletedByOther(DeviceDeletedByOtherEvent deletedByOtherEvent) {
        logDebug(deletedByOtherEvent);
    }

    @Override
    public void onDisconnectEvent(DisconnectEvent disconnect) {
        logDebug(disconnect);
    }

    /**
     * Lookup only. Unknown users give null, and the client may be one whose getInstance() is null.
     */
    public UserClient getSession(String user) {
        return sessions.get(user);
    }

    /**
     * Returns the removed client, or null if there was none; the client is not stopped here.
     */
    public UserClient removeSession(String user) {
        return sessions.remove(user);
    }

}
