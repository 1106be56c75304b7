/*
 * Describes the device store that DeviceCache reaches through getIrManager. It covers device lists
 * and lookups, per-device property values, control and scene calls, and caches of music, versions
 * and scenes keyed by mac or id. Implementations write the abstract methods, and most default
 * methods are alternate names that forward to one of them. For example, getDeviceInfo(uuid)
 * returns exactly what getDeviceByAddress returns. Some defaults form chains: setDeviceOnline
 * calls updateDeviceState, which calls setDeviceEnabled, whose default does nothing. Unknown
 * status, value, name, at and serial are all null through the DEFAULT_ constants.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import util2.RoomInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import timer.TimerInfo;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

public interface DeviceRepository {

    /**
     * All five constants are null, so an unknown result is a null String. A check such as
     * "1".equals(status) then simply gives false.
     */
    public final static String DEFAULT_STATUS = null;
    public final static String DEFAULT_VALUE = null;
    public final static String DEFAULT_NAME = null;
    public final static String DEFAULT_AT = null;
    public final static String DEFAULT_SERIAL = null;

    /**
     * Also the target of the updateStream and updateCachedValue aliases, which pass their key as
     * streamId.
     */
    void onControlResponse(long feedId, String streamId, String value, DeviceControlResponse response);

    /**
     * The commands are passed as a Func0, so the implementation decides when to build the list.
     * Four aliases near the end return this Subscription unchanged.
     */
    Subscription controlDevice(long deviceId, String caller,
                               Func0<List<DeviceControlRequest.Command>> commands,
                               Action1<? super DeviceControlResponse> onResponse,
                               Action1<Throwable> onError);

    Subscription executeScene(String sceneId, Action1<? super SceneControlResponse> onResponse,
                              Action1<Throwable> onError);

    /**
     * DeviceCache.onDeviceListChanged calls this before it reads getDeviceIds, so the id set it
     * refreshes against reflects this event.
     */
    void handleDeviceList(AppDeviceInfoListEvent deviceIds);

    void onTransmission(TransmissionStringMessage response);

    /**
     * The control-return push, under the name the implementations write: setFeedIdStreams.
     */
    default void onControlReturn(ControlReturnMessage response) {
        setFeedIdStreams(response);
    }

    /**
     * Stores the streams a control-return push reports; a repository without streams ignores it.
     */
    default void setFeedIdStreams(ControlReturnMessage message) {
    }

    void onDeviceStream(GetDeviceStreamResponse response);

    String getDeviceValue(String feedId, String value);

    boolean containsValue(String feedId, String key);

    void updateDeviceProperties(String deviceId, Map<String, String> propertyMap);

    boolean checkAccess(long deviceId, String deviceMac);

    /**
     * The device's online state, under the name the null repository writes: setDeviceEnabled.
     */
    default void updateDeviceState(long deviceId, boolean netStatus) {
        setDeviceEnabled(deviceId, netStatus);
    }

    /**
     * The default does nothing. updateDeviceState and setDeviceOnline therefore have no effect
     * unless an implementation overrides one of the methods in that chain.
     */
    default void setDeviceEnabled(long deviceId, boolean enabled) {
    }

    void setDeviceName(long deviceId, String deviceName);

    SwitchesLinkageMode getLinkageMode(long deviceId, int state);


    /**
     * DeviceCache.getDeviceStatus calls this with the key "onLine". Unless overridden, it gives
     * the same result as getDeviceStatusValue.
     */
    default PropertyValue getStatusValue(long deviceId, String key) {
        return getDeviceStatusValue(deviceId, key);
    }

    /**
     * The one abstract status lookup. getStatusValue, getStreamValue, getPropertyValue and
     * getDeviceStatus(long, String) all reach it, and a null result means no value is held for
     * that key.
     */
    PropertyValue getDeviceStatusValue(long deviceId, String key);


    TimerInfo getStatusInfo(long deviceId, int state);

    List<PropertyValue> getPropertiesByDevice(long deviceId);

    String getDeviceProperty(long deviceId, String key);

    /**
     * A mutable holder whose fields are public. update rewrites all five fields in place, so any
     * code holding the same object sees the new values without fetching it again.
     */
    class PropertyValue {

        public PropertyValue(long deviceId, String name, String value, String type, String extra) {

            this.deviceId = deviceId;

            this.name = name;
            this.value = value;
            this.type = type;
            this.extra = extra;
        }

        /**
         * Assigns the same five fields, in the same roles, as the constructor.
         */
        public void update(long deviceId, String name, String value, String type, String extra) {

            this.deviceId = deviceId;
            this.name = name;
            this.value = value;
            this.type = type;
            this.extra = extra;

        }


        public String name;

        public long deviceId;


        public String type;


        public String value;//当前的值


        public String extra;


    }

    /**
     * DeviceCache.refreshAll uses this set to decide which client sessions to keep and which ids
     * to refresh.
     */
    Set<String> getDeviceIds();

    /**
     * The list behind the five list aliases below. getAllDevices is a separate method and may
     * return a different list.
     */
    List<DeviceUUIDInfo> getDevices();

    List<DeviceUUIDInfo> getOnlineDevices();

    List<DeviceUUIDInfo> getDevicesByKeys(Set<String> key);

    List<DeviceUUIDInfo> getDevicesByTypes(Set<UUIDA> deviceType, long uuillen);

    List<DeviceUUIDInfo> getDevicesByUuida(UUIDA type);

    int countDevices(DeviceSeries family);

    List<DeviceUUIDInfo> getDevicesBySeries(DeviceSeries family);

    /**
     * The device whose uuid this is, as getDeviceByAddress finds it.
     */
    default DeviceUUIDInfo getDeviceByUuid(String deviceId) {
        return getDeviceByAddress(deviceId);
    }

    DeviceUUIDInfo getDeviceByAddress(String address);

    DeviceUUIDInfo getDeviceByLongId(long feedId);

    boolean isDeviceRegistered(String deviceId);

    /**
     * Whether the device is one the share access check watches (isUnderAccessCheck).
     */
    default boolean isDeviceAvailable(String deviceId) {
        return isUnderAccessCheck(deviceId);
    }

    /**
     * The default is false, so isDeviceAvailable returns false unless one of the two is
     * overridden.
     */
    default boolean isUnderAccessCheck(String uuid) {
        return false;
    }

    boolean isAccessible(String uuid);

    /**
     * This chains containsDevice, getDeviceByIdIgnoreCase and getDeviceByDeviceId, and the last
     * returns null by default. containsDevice is therefore false unless one of the last two is
     * overridden.
     */
    default boolean containsDevice(String deviceId) {
        return getDeviceByIdIgnoreCase(deviceId) != null;
    }

    default DeviceUUIDInfo getDeviceByIdIgnoreCase(String deviceId) {
        return getDeviceByDeviceId(deviceId);
    }

    default DeviceUUIDInfo getDeviceByDeviceId(String deviceId) {
        return null;
    }

    DeviceUUIDInfo getDeviceByMac(String mac);

    DeviceUUIDInfo getDeviceById(String bid);

    /**
     * This overload takes a long, while the String overload above is abstract. A call with a long
     * argument picks this one and goes to getDeviceByLongId.
     */
    default DeviceUUIDInfo getDeviceById(long sid) {
        return getDeviceByLongId(sid);
    }

    boolean hasDevice(String wifiActiveId);

    void setDeviceFlag(String deviceToken, boolean value);

    void removeDevices(List<String> asList);

    List<DeviceUUIDInfo> getDevicesByIds(List<String> deviceToken);

    List<RoomInfo> getGroups();

    List<DeviceUUIDInfo> getDevicesByGroup(String id);

    List<DeviceUUIDInfo> getAllDevices();

    boolean isReady();

    void clearCache();

    String getCurrentUserId();

    DeviceVaildAccessInfo getAccessInfo(String mac);


    DownloadMusicResponse getMusic(String mac);

    void putMusic(String mac, DownloadMusicResponse response);


    List<SceneListResponse.Scene> getScenes();

    DeviceVersionGetsResponse.Item getVersionItem(String mac);

    void putScenes(String mac, List<SceneListResponse.Scene> response);

    List<SceneListResponse.Scene> getScenesFiltered(boolean flags);

    SceneListResponse.Scene getSceneById(String deviceToken);

    String getDeviceKey(DeviceUUIDInfo bid);

    void setDeviceTime(long deviceToken, DeviceTimeGetResponse response);

    void sendCommand(long deviceId, String caller, String szmsg, String value, String callback);

    /**
     * A stream's state as the device screens read it: uuid holds the stream's key and name its
     * value (PropertyValue's name and value).
     */
    class DeviceRecord {

        public final String uuid;

        public final String name;

        public DeviceRecord(String uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }
    }

    /**
     * Also null, the same value as DEFAULT_STATUS.
     */
    String STATUS_UNKNOWN = DEFAULT_STATUS;

    /**
     * The fields move across: the PropertyValue's name becomes the record's uuid and its value
     * becomes the record's name. For example, a value named "onLine" holding "1" becomes
     * DeviceRecord("onLine", "1"). No stored value gives null.
     */
    default DeviceRecord getDeviceStatus(long deviceId, String key) {
        PropertyValue value = getDeviceStatusValue(deviceId, key);
        return value == null ? null : new DeviceRecord(value.name, value.value);
    }

    // The names the screens call, joined to the members above.

    default String getReceivePush(DeviceUUIDInfo deviceInfo) {
        // Returns getDeviceKey for the device unchanged.
        return getDeviceKey(deviceInfo);
    }

    default void setReceivePush(long deviceId, String value) {
        // The value given is written through setDeviceName, so it lands wherever the
        // implementation keeps the device's name.
        setDeviceName(deviceId, value);
    }

    default PropertyValue getStreamValue(long deviceId, String key) {
        return getDeviceStatusValue(deviceId, key);
    }

    default PropertyValue getPropertyValue(long deviceId, String key) {
        return getDeviceStatusValue(deviceId, key);
    }

    default String getCachedValue(long deviceId, String key) {
        return getDeviceProperty(deviceId, key);
    }

    default void updateStream(long deviceId, String key, String value, DeviceControlResponse response) {
        onControlResponse(deviceId, key, value, response);
    }

    default void updateCachedValue(long deviceId, String key, String value, DeviceControlResponse response) {
        onControlResponse(deviceId, key, value, response);
    }

    /**
     * Arguments are passed by position: key becomes caller, value becomes szmsg, at becomes value,
     * and serial becomes callback.
     */
    default void update(long deviceId, String key, String value, String at, String serial) {
        sendCommand(deviceId, key, value, at, serial);
    }

    /**
     * This and the ten String aliases after it all return getDeviceByAddress(uuid) unchanged.
     */
    default DeviceUUIDInfo getDeviceUUIDInfo(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getDeviceUuidInfo(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo findDeviceUUIDInfo(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getDeviceInfo(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo findDeviceInfo(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getDeviceInfoByUuid(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo findByUuid(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo findDeviceByUuid(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getInfoByUuid(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo findDeviceByAddress(String uuid) {
        return getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getDevice(String uuid) {
        return getDeviceByAddress(uuid);
    }

    /**
     * The three long-keyed aliases all return getDeviceByLongId(feedId).
     */
    default DeviceUUIDInfo getDeviceUUIDInfo(long feedId) {
        return getDeviceByLongId(feedId);
    }

    default DeviceUUIDInfo getDeviceInfo(long feedId) {
        return getDeviceByLongId(feedId);
    }

    default DeviceUUIDInfo findDeviceByFeedId(long feedId) {
        return getDeviceByLongId(feedId);
    }

    /**
     * These five list aliases all return getDevices(), not getAllDevices().
     */
    default List<DeviceUUIDInfo> getDeviceUUIDInfos() {
        return getDevices();
    }

    default List<DeviceUUIDInfo> getDeviceInfoList() {
        return getDevices();
    }

    default List<DeviceUUIDInfo> getDeviceInfos() {
        return getDevices();
    }

    default List<DeviceUUIDInfo> getDeviceList() {
        return getDevices();
    }

    default List<DeviceUUIDInfo> listAllDevices() {
        return getDevices();
    }

    /**
     * The account's door locks, as getAllDevices lists them.
     */
    default List<DeviceUUIDInfo> getDoorLockDevices() {
        return getAllDevices();
    }

    /**
     * Returns getOnlineDevices() unchanged.
     */
    default List<DeviceUUIDInfo> listOnlineDevices() {
        return getOnlineDevices();
    }

    /**
     * The list of uuids is passed straight to getDevicesByIds.
     */
    default List<DeviceUUIDInfo> findByUuids(List<String> uuids) {
        return getDevicesByIds(uuids);
    }

    default void removeDevice(String deviceId) {
        // Collections.singletonList is immutable, so removeDevices receives a one-element list
        // that it cannot add to or remove from.
        removeDevices(java.util.Collections.singletonList(deviceId));
    }

    default void clearDevices() {
        clearCache();
    }

    default Set<String> getCachedDeviceIds() {
        return getDeviceIds();
    }

    default void setDeviceOnline(long deviceId, boolean online) {
        // The flag travels through updateDeviceState to setDeviceEnabled, so by default nothing
        // happens.
        updateDeviceState(deviceId, online);
    }

    default SwitchesLinkageMode getSwitchesLinkageMode(long deviceId, int state) {
        return getLinkageMode(deviceId, state);
    }

    /**
     * The timer id is passed as the state argument of getStatusInfo.
     */
    default TimerInfo getDeviceSetTimer(long deviceId, int id) {
        return getStatusInfo(deviceId, id);
    }

    /**
     * Both name-saving aliases pass their map to updateDeviceProperties without copying it.
     */
    default void saveStreamNames(String deviceId, Map<String, String> names) {
        updateDeviceProperties(deviceId, names);
    }

    default void saveNames(String deviceId, Map<String, String> names) {
        updateDeviceProperties(deviceId, names);
    }

    /**
     * getScene and getSceneList forward to getSceneById and getScenesFiltered with their arguments
     * unchanged.
     */
    default SceneListResponse.Scene getScene(String sceneId) {
        return getSceneById(sceneId);
    }

    default List<SceneListResponse.Scene> getSceneList(boolean flags) {
        return getScenesFiltered(flags);
    }

    /**
     * The scene id goes in as containsValue's feedId and the scene name as its key, so the answer
     * is whatever containsValue reports for that pair.
     */
    default boolean hasSameNameScene(String sceneId, String sceneName) {
        return containsValue(sceneId, sceneName);
    }

    /**
     * The six music aliases from here on all read or write through getMusic and putMusic with the
     * same mac.
     */
    default DownloadMusicResponse getMusicResponse(String mac) {
        return getMusic(mac);
    }

    default DownloadMusicResponse getCachedMusic(String mac) {
        return getMusic(mac);
    }

    default void putMusicResponse(String mac, DownloadMusicResponse response) {
        putMusic(mac, response);
    }

    default void putCachedMusic(String mac, DownloadMusicResponse response) {
        putMusic(mac, response);
    }

    default void saveDownloadedMusic(String mac, DownloadMusicResponse response) {
        putMusic(mac, response);
    }

    default void put(String mac, DownloadMusicResponse response) {
        putMusic(mac, response);
    }

    /**
     * getUserId, getUserPhone and getPhoneNum all return the same string from getCurrentUserId.
     */
    default String getUserId() {
        return getCurrentUserId();
    }

    default String getUserPhone() {
        return getCurrentUserId();
    }

    default String getPhoneNum() {
        return getCurrentUserId();
    }

    /**
     * This and the three aliases below all pass every argument straight to controlDevice and
     * return its Subscription.
     */
    default Subscription sendControl(long deviceId, String caller, Func0<List<DeviceControlRequest.Command>> commands,
                                     Action1<? super DeviceControlResponse> onResponse, Action1<Throwable> onError) {
        return controlDevice(deviceId, caller, commands, onResponse, onError);
    }

    default Subscription controls(long deviceId, String caller, Func0<List<DeviceControlRequest.Command>> commands,
                                  Action1<? super DeviceControlResponse> onResponse, Action1<Throwable> onError) {
        return controlDevice(deviceId, caller, commands, onResponse, onError);
    }

    default Subscription sendCommands(long deviceId, String caller, Func0<List<DeviceControlRequest.Command>> commands,
                                      Action1<? super DeviceControlResponse> onResponse, Action1<Throwable> onError) {
        return controlDevice(deviceId, caller, commands, onResponse, onError);
    }

    default Subscription sendStreamCommands(long deviceId, String caller, Func0<List<DeviceControlRequest.Command>> commands,
                                            Action1<? super DeviceControlResponse> onResponse, Action1<Throwable> onError) {
        return controlDevice(deviceId, caller, commands, onResponse, onError);
    }

}
