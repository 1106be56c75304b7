/*
 * Stands in for DeviceRepository where no real device data should be read or changed. It has one
 * shared instance and no fields, and every method ignores its arguments. Writes are discarded, so
 * nothing put in can be read back; for example, putMusic followed by getMusic for the same
 * deviceId still returns null. List, Set and Subscription results are null rather than empty, so
 * callers must null-check before iterating or unsubscribing.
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

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

import util2.RoomInfo;
import timer.TimerInfo;

/**
 * Repository that does nothing: every query returns null, false or 0.
 */
public class NoOpDeviceRepository implements DeviceRepository {

	/**
	 * Returns null, not an empty list, for any uuida, including null.
	 */
	@Override
	public List<DeviceUUIDInfo> getDevicesByUuida(UUIDA uuida) {

		return null;
	}

	
	/**
	 * Nothing is removed; the list is never read, so a null list is accepted too.
	 */
	@Override
	public void removeDevices(List<String> deviceIds) {

	}

	@Override
	public SwitchesLinkageMode getLinkageMode(long deviceId, int slot) {

		return null;
	}


	/**
	 * The command is dropped: nothing is sent and no error is raised.
	 */
	@Override
	public void sendCommand(long deviceId, String commandKey, String command, String rgb, String sendCode) {

	}

	@Override
	public boolean hasDevice(String mac) {

		return false;
	}

	/**
	 * Grants access for no device and no token.
	 */
	@Override
	public boolean checkAccess(long deviceId, String accessToken) {

		return false;
	}

	/**
	 * Reports not ready on every call; there is no state that could change this.
	 */
	@Override
	public boolean isReady() {

		return false;
	}

	@Override
	public DeviceUUIDInfo getDeviceByUuid(String uuid) {

		return null;
	}

	@Override
	public DeviceUUIDInfo getDeviceById(String deviceId) {

		return null;
	}

	@Override
	public DeviceUUIDInfo getDeviceByMac(String mac) {

		return null;
	}

	@Override
	public DeviceUUIDInfo getDeviceByLongId(long deviceId) {

		return null;
	}

	@Override
	public DeviceUUIDInfo getDeviceByAddress(String address) {

		return null;
	}

	@Override
	public boolean isAccessible(String deviceId) {

		return false;
	}

	/**
	 * Like every list query here, this returns null rather than an empty list.
	 */
	@Override
	public List<DeviceUUIDInfo> getAllDevices() {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevices() {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getOnlineDevices() {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevicesByKeys(Set<String> keys) {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevicesByGroup(String groupId) {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevicesByIds(List<String> deviceIds) {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevicesBySeries(DeviceSeries series) {

		return null;
	}

	@Override
	public List<DeviceUUIDInfo> getDevicesByTypes(Set<UUIDA> uuids, long deviceUid) {

		return null;
	}

	@Override
	public void setDeviceTime(long deviceId, DeviceTimeGetResponse response) {

	}

	/**
	 * commandsFunc0 is never invoked and neither next nor error is called, so a caller waiting on
	 * either callback gets no signal. The returned Subscription is null.
	 */
	@Override
	public Subscription controlDevice(final long deviceId, final String form, final Func0<List<DeviceControlRequest.Command>> commandsFunc0, final Action1<? super DeviceControlResponse> next, final Action1<Throwable> error) {

		return null;
	}

	@Override
	public void setDeviceName(long deviceId, String name) {

	}

	@Override
	public void setDeviceFlag(String mac, boolean isContact) {

	}

	@Override
	public void setDeviceEnabled(long deviceId, boolean enabled) {

	}

	/**
	 * The scenes are discarded, so getScenes and getSceneById still return null afterwards.
	 */
	@Override
	public void putScenes(String groupId, List<SceneListResponse.Scene> scenes) {

	}


	@Override
	public TimerInfo getStatusInfo(long deviceId, int type) {

		return null;
	}

	@Override
	public void updateDeviceProperties(final String deviceId, Map<String, String> values) {

	}

	@Override
	public DeviceVersionGetsResponse.Item getVersionItem(String deviceId) {

		return null;
	}

	@Override
	public String getDeviceValue(String deviceId, String propertyName) {

		return null;
	}

	@Override
	public String getDeviceKey(DeviceUUIDInfo deviceUUIDInfo) {

		return null;
	}

	/**
	 * As with controlDevice, neither callback runs and the result is null.
	 */
	@Override
	public Subscription executeScene(final String sceneId, final Action1<? super SceneControlResponse> next, final Action1<Throwable> error) {

		return null;
	}

	@Override
	public boolean isDeviceRegistered(String deviceId) {

		return false;
	}

	@Override
	public boolean isDeviceAvailable(String deviceId) {

		return false;
	}

	@Override
	public boolean containsValue(String deviceId, String property) {

		return false;
	}

	/**
	 * Zero for every series, null included.
	 */
	@Override
	public int countDevices(DeviceSeries series) {

		return 0;
	}

	@Override
	public String getCurrentUserId() {

		return null;
	}

	@Override
	public DeviceVaildAccessInfo getAccessInfo(String deviceId) {
		return null;
	}

	@Override
	public void putMusic(String deviceId, DownloadMusicResponse response) {

	}

	@Override
	public DownloadMusicResponse getMusic(String deviceId) {
		return null;
	}

	@Override
	public String getDeviceProperty(long deviceId, String name) {
		return null;
	}

	@Override
	public List<PropertyValue> getPropertiesByDevice(long deviceId) {
		return null;
	}

	@Override
	public PropertyValue getDeviceStatusValue(long deviceId, String name) {
		return null;
	}

	@Override
	public SceneListResponse.Scene getSceneById(String sceneId) {
		return null;
	}

	@Override
	public List<SceneListResponse.Scene> getScenesFiltered(boolean isWaitSmallScene) {
		return null;
	}

	@Override
	public List<SceneListResponse.Scene> getScenes() {
		return null;
	}

	@Override
	public Set<String> getDeviceIds() {
		return null;
	}

	@Override
	public List<RoomInfo> getGroups() {
		return null;
	}

	/**
	 * There is no cache to clear, so repeated calls have no effect.
	 */
	@Override
	public void clearCache() {

	}

	/**
	 * The event and message handlers from here on ignore their input, so device lists, streams and
	 * control replies delivered here change nothing.
	 */
	@Override
	public void handleDeviceList(AppDeviceInfoListEvent event) {

	}

	@Override
	public void onDeviceStream(GetDeviceStreamResponse response) {

	}

	@Override
	public void onTransmission(TransmissionStringMessage message) {

	}

	@Override
	public void onControlReturn(ControlReturnMessage message) {

	}

	@Override
	public void onControlResponse(long deviceId, String key, String value, DeviceControlResponse response) {

	}

	/**
	 * Created when the class is initialized; since the class holds no state, one instance serves
	 * all callers.
	 */
	private static final NoOpDeviceRepository INSTANCE = new NoOpDeviceRepository();

	/**
	 * Always returns the same object, so callers can compare against getInstance() by identity.
	 */
	public static NoOpDeviceRepository getInstance() {
		return INSTANCE;
	}

	/**
	 * Private, so getInstance is the only way to obtain the repository.
	 */
	private NoOpDeviceRepository() {

	}

	
}
