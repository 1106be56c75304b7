/*
 * Caches one account's smart-home state and routes device and scene control: the device list,
 * scenes, zones, firmware versions, music, timer results and the latest value of every device
 * stream. clearCache loads the bind list, area list and versions on an IO thread. It posts them as
 * an AppDeviceInfoListEvent tagged "app", then fetches per-device stream and NB status.
 * handleDeviceList replaces the cached device list, rebuilds zones and versions, seeds online
 * values and restarts the access-validity check. That check re-evaluates watched devices every 30
 * seconds and posts invalid and re-valid events. Every incoming value, whether from HTTP streams,
 * pushed transmissions, control returns or local control, ends up in feedStreams through
 * sendCommand. Controls go over MQTT when it is connected and the device is flagged for it, and
 * over HTTP otherwise. A single live instance exists between init and clearInstance.
 */
package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import app.di.AppComponent;
import app.di.MqttManager;

import com.brirebex.smarthome.api.http.service.FromNonCachedApiService;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.event.DeviceListErrorEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessReVaildEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import util2.DeviceStatusHelper;
import util2.RoomInfo;

import app.device.helper.DeviceTimerKt;
import app.device.helper.DeviceUtilsKt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.json.JsonUtil;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import retrofit2.Response;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import device.stream.SwitchPoint;

import timer.TimerInfo;

/**
 * 当前设备列表，可发送控制命令，管理设备属性等等
 */
public class AppDevicesPresenter implements DeviceRepository {
    /**
     * The one live presenter, set by init and cleared by clearInstance; while it is null,
     * getInstance hands out NoOpDeviceRepository's instance instead.
     */
    private static AppDevicesPresenter instance;
    /**
     * Supplies the HTTP service clients used by every fetch, device control and scene control
     * below.
     */
    private AppComponent apiProvider;
    //设备控制命令的最新状态
    private LongSparseArray<Map<String, PropertyValue>> feedStreams = new LongSparseArray<>();
    //场景、设备、版本、音乐、分组
    private List<SceneListResponse.Scene> scenes = new ArrayList<>();
    /**
     * The account's devices, replaced wholesale by handleDeviceList. Every lookup below scans it
     * linearly and returns the first match, so duplicate ids resolve to the earliest entry in sort
     * order.
     */
    private List<DeviceUUIDInfo> deviceInfos = new ArrayList<>();
    /**
     * Timer results per feed id, written by setDeviceTime and searched by id in getStatusInfo.
     */
    private LongSparseArray<List<? extends TimerInfo>> timeResults = new LongSparseArray<>();
    /**
     * Firmware version items keyed by the item's feedid string; emptied and refilled on each
     * handleDeviceList.
     */
    private Map<String, DeviceVersionGetsResponse.Item> versionItems = new ArrayMap<>();
    /**
     * Music responses keyed by music id; only putMusic writes here and only getMusic reads.
     */
    private Map<String, DownloadMusicResponse> musicResponses = new ArrayMap<>();
    /**
     * Zones built by buildZoneList. This may be null when neither the area list nor the devices
     * give a zone, and getGroups passes that null through.
     */
    private List<RoomInfo> zoneList = new ArrayList<>();
    /**
     * Extra key/value maps per device id, stored by updateDeviceProperties. isAccessible reports
     * only whether a key is present, whatever the map holds.
     */
    private Map<String, Map<String, String>> extraAttributes = new ArrayMap<>();
    //key: uuid，是否走MQTT控制
    private Map<String, Boolean> switchStates = new ArrayMap<>();
    /**
     * Matched against AppDeviceInfoListEvent.userName so that a list loaded for another login is
     * ignored; also returned by getCurrentUserId.
     */
    private final String userName;
    /**
     * Sent as the account parameter on every HTTP call, and compared with the userId given to
     * putScenes.
     */
    private final String account;
    /**
     * Its id decides which scenes count as owned in containsValue and getScenesFiltered.
     */
    private final User user;

    //设备检测
    private Subscription accessCheckTimer;
    /**
     * Devices whose access validity the 30-second timer keeps re-checking. startValidAccessCheck
     * rebuilds it, and checkValidAccess drops entries that reach state 3.
     */
    List<DeviceVaildAccessInfo> validAccessList = new ArrayList<>();

    /**
     * Devices currently reported as not valid (state 2 or 3), keyed by uuid. An entry is added
     * exactly when an invalid event names the device, and removing one on state 1 is what produces
     * a re-valid event.
     */
    Map<String, DeviceVaildAccessInfo> checkedAccessMap = new ArrayMap<>();


    /**
     * Private so that instances come only from init, which also publishes the new instance as the
     * singleton.
     */
    private AppDevicesPresenter(AppComponent apiProvider, String userName, String account, User user) {
        this.apiProvider = apiProvider;
        this.userName = userName;
        this.account = account;
        this.user = user;
    }

    /**
     * Blocking call that must run off the main thread; here only fetchStreamsAndStatus uses it, on
     * the IO scheduler. A non-2xx status throws HttpException and an empty body throws
     * BaseResponseException; a body whose isSuccess is false is still returned, and the caller
     * checks it.
     */
    private TelecomNBDeviceinfoResponse fetchTelecomNbInfo(GsonNonCachedApiService api, String account, String euid) throws HttpException, BaseResponseException, IOException {
        Response<TelecomNBDeviceinfoResponse> rsp = api.telecomNBDeviceinfo(account, euid).execute();
        if (!rsp.isSuccessful())
            throw new HttpException(rsp);

        TelecomNBDeviceinfoResponse body = rsp.body();
        Log.e("BaseAppDevicesPresenter", "deviceNBStatusGet:" + body);
        if (body != null) {
            return body;
        } else {
            throw new BaseResponseException(body);
        }
    }

    /**
     * Same contract as fetchTelecomNbInfo. The feed id is sent as its decimal string, so feed 42
     * is requested as "42".
     */
    private GetDeviceStreamResponse fetchDeviceStream(FromNonCachedApiService api, String account, long feedid) throws HttpException, BaseResponseException, IOException {
        Response<GetDeviceStreamResponse> httpResponse = api.getDeviceStream(String.valueOf(feedid), account).execute();
        if (!httpResponse.isSuccessful())
            throw new HttpException(httpResponse);

        GetDeviceStreamResponse rsp = httpResponse.body();
        Log.d("BaseAppDevicesPresenter", "deviceStreamGet:" + rsp);
        if (rsp == null) {
            throw new BaseResponseException(rsp);
        }
        return rsp;
    }

    /**
     * Blocking version fetch for the whole account. HttpException on a non-2xx status,
     * BaseResponseException on an empty body; an unsuccessful body is returned for loadDeviceInfos
     * to judge.
     */
    private DeviceVersionGetsResponse fetchDeviceVersions(FromNonCachedApiService api, String account) throws HttpException, BaseResponseException, IOException {
        Response<DeviceVersionGetsResponse> httpResponse = api.deviceVersionGets(account).execute();
        if (!httpResponse.isSuccessful())
            throw new HttpException(httpResponse);

        DeviceVersionGetsResponse rsp = httpResponse.body();
        Log.d("BaseAppDevicesPresenter", "deviceVersionGet:" + rsp);
        if (rsp == null) {
            throw new BaseResponseException(rsp);
        }
        return rsp;
    }

    /**
     * Blocking area-list fetch, with the same error contract as the other fetch helpers.
     */
    private GetAreaListResponse fetchAreaList(GsonNonCachedApiService api, String account) throws HttpException, BaseResponseException, IOException {
        Response<GetAreaListResponse> httpResponse = api.getAreaList(account).execute();
        if (!httpResponse.isSuccessful())
            throw new HttpException(httpResponse);

        GetAreaListResponse rsp = httpResponse.body();
        Log.d("BaseAppDevicesPresenter", "deviceAreaGet:" + rsp);
        if (rsp == null) {
            throw new BaseResponseException(rsp);
        }
        return rsp;
    }

    /**
     * Blocking bind-list fetch; this is the first request loadDeviceInfos makes, and its failure
     * stops the other two.
     */
    private DeviceCustomerbindlistResponse fetchCustomerBindList(FromNonCachedApiService api, String account) throws HttpException, BaseResponseException, IOException {
        Response<DeviceCustomerbindlistResponse> httpResponse = api.deviceCustomerbindlist(new DeviceCustomerbindlistRequest(account)).execute();
        if (!httpResponse.isSuccessful())
            throw new HttpException(httpResponse);

        DeviceCustomerbindlistResponse rsp = httpResponse.body();
        Log.d("BaseAppDevicesPresenter", "deviceCustomerbindlist:" + rsp);
        if (rsp == null) {
            throw new BaseResponseException(rsp);
        }
        return rsp;
    }

    /**
     * 区域
     */
    private List<RoomInfo> buildZoneList(GetAreaListResponse areaResponse) {
        // Holds every zone name already placed, so each name appears once across both sources,
        // with the area list taking precedence.
        Set<String> set = new ArraySet<>();
        List<RoomInfo> areaRooms = new ArrayList<>();
        List<RoomInfo> list = new ArrayList<>();
        // Only a successful area response contributes rooms; a failed or null one leaves the
        // result to the device-derived zones.
        if (areaResponse != null && areaResponse.isSuccess()) {
            List<GetAreaListResponse.Result> resultlist = areaResponse.resultlist;
            if (resultlist != null && !resultlist.isEmpty()) {
                for (GetAreaListResponse.Result result : areaResponse.resultlist) {
                    // Entries for which encodeRoom yields an empty name are skipped rather than
                    // shown as blank rooms.
                    String zoneName = RoomInfo.encodeRoom(result);
                    //有数据显示
                    if (!TextUtils.isEmpty(zoneName)) {
                        set.add(zoneName);
                        areaRooms.add(new RoomInfo(zoneName, result));
                    }
                }
            }
        }

        // Adds zone names carried by devices with mainSubType 1 that the area list did not already
        // supply, each wrapped in a name-only RoomInfo.
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            for (DeviceUUIDInfo deviceUUIDInfo : deviceInfos) {
                if (deviceUUIDInfo.deviceInfo != null && deviceUUIDInfo.deviceInfo.mainSubType() == 1) {
                    Log.e("Zone", "zoneText = " + deviceUUIDInfo.zoneText);
                    //未在set中显示的才显示
                    if (!DeviceUUIDInfo.isEmptyZone(deviceUUIDInfo.zoneText) && !set.contains(deviceUUIDInfo.zoneText)) {
                        set.add(deviceUUIDInfo.zoneText);
                        list.add(new RoomInfo(deviceUUIDInfo.zoneText));
                    }
                }
            }
        }
        // Returns null rather than an empty list when nothing was found. Otherwise device-only
        // zones come first and area rooms follow. For example, area rooms [Kitchen] plus device
        // zones Kitchen and Hall give [Hall, Kitchen], where Kitchen is the area entry.
        if (areaRooms.isEmpty() && list.isEmpty()) {
            return null;
        } else {
            if (!areaRooms.isEmpty()) {
                list.addAll(areaRooms);
            }
            return list;
        }
    }

    /**
     * 本地控制
     */
    private void finishLocalControl(long feedid, List<DeviceControlRequest.Command> commands, WeakReference<Action1<? super DeviceControlResponse>> onSuccessRef) {
        // MQTT publishing gives no server reply, so a success response with code "0000" is built
        // here; the feed id is narrowed to int to fit the response field.
        DeviceControlResponse response = new DeviceControlResponse("0000", null);
        response.feedid = (int) feedid;
        // Records each commanded value in feedStreams as though the server had confirmed it. The
        // serial passed on is the synthesized response's, which is null.
        for (DeviceControlRequest.Command command : commands) {
            onControlResponse(feedid, command.stream_id, command.current_value, response);
        }

        // The callback is held weakly; if it has been collected, the result is dropped without
        // notice.
        Action1<? super DeviceControlResponse> onSuccess = onSuccessRef.get();
        if (onSuccess != null) {
            onSuccess.call(response);
        }
    }

    /**
     * Delivers an MQTT publish failure to the caller's error callback only if that callback is
     * still reachable.
     */
    private static void notifyLocalControlError(WeakReference<Action1<Throwable>> ref, Throwable throwable) {
        Action1<Throwable> onError = ref.get();
        if (onError != null) {
            onError.call(throwable);
        }
    }

    /**
     * 控制
     */
    private void handleControlResponse(UUIDA uuida, DeviceControlRequest request, List<DeviceControlRequest.Command> commands, long feedid, WeakReference<Action1<? super DeviceControlResponse>> onSuccessRef, DeviceControlResponse response) {
        // Online handling through DeviceStatusHelper is skipped for an unknown device type (uuida
        // null) and for the five listed UUIDA types.
        if (uuida != null && uuida != UUIDA.ATARNaA1 && uuida != UUIDA.ATARNaA2
                && uuida != UUIDA.ATARNaA3 && uuida != UUIDA.ATARNaA4
                && uuida != UUIDA.ATARNaB1)
            DeviceStatusHelper.handleOnlineResponse(request, response);
        // Commanded values are cached only when the server reports success, but the caller still
        // receives the response when it carries a failure code.
        if (response.isSuccess()) {
            for (DeviceControlRequest.Command command : commands) {
                onControlResponse(feedid, command.stream_id, command.current_value, response);
            }
        }
        Action1<? super DeviceControlResponse> onSuccess = onSuccessRef.get();
        if (onSuccess != null) {
            onSuccess.call(response);
        }
    }

    /**
     * Delivers an HTTP control failure, such as a network or HTTP error, if the error callback is
     * still reachable.
     */
    private static void notifyControlError(WeakReference<Action1<Throwable>> onErrorRef, Throwable throwable) {
        Action1<Throwable> onError = onErrorRef.get();
        if (onError != null) {
            onError.call(throwable);
        }
    }

    /**
     * Runs on the IO scheduler from clearCache. Three blocking requests run in order, each gating
     * the next. A non-success body posts DeviceListErrorEvent on the main thread and returns null,
     * which onDeviceInfosLoaded ignores. A thrown HTTP or IO error instead reaches notifyLoadError
     * through fromCallable.
     */
    private AppDeviceInfoListEvent loadDeviceInfos() throws Exception {
        DeviceCustomerbindlistResponse response = fetchCustomerBindList(apiProvider.getFromNonCachedApiService(), account);
        if (!response.isSuccess()) {
            // Observable.just(null) only hops the error notification onto the main thread; the
            // value itself is unused.
            Observable.just(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                notifyLoadDeviceInfosError(o);
            });
            return null;
        }
        GetAreaListResponse areaResponse = fetchAreaList(apiProvider.getGsonNonCachedApiService(), account);
        if (!areaResponse.isSuccess()) {
            Observable.just(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                notifyLoadAreaError(o);
            });
            return null;
        }
        DeviceVersionGetsResponse versionResponse = fetchDeviceVersions(apiProvider.getFromNonCachedApiService(), account);
        if (!versionResponse.isSuccess()) {
            Observable.just(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                notifyLoadVersionError(o);
            });
            return null;
        }
        // The converted list is sorted before the event is built, so every receiver sees gateways
        // grouped with their children. The event carries userName so handleDeviceList can reject
        // it for another login.
        List<DeviceUUIDInfo> uuidInfos = DeviceUtilsKt.toDeviceUuidInfoList(response);
        Log.d("BaseAppDevicesPresenter", "deviceUUIDInfos:" + uuidInfos);
        sortDeviceInfos(uuidInfos);
        return new AppDeviceInfoListEvent(userName, uuidInfos, versionResponse, areaResponse);
    }

    /**
     * The list event is posted before the status fetch starts, so subscribers get the device list
     * first. Stream values and online states follow later from applyFetchedStreams.
     */
    private void onDeviceInfosLoaded(@Nullable AppDeviceInfoListEvent event) {
        if (event != null) {
            RxBusUtils.postTagged("app", event);
            fetchDeviceStatus(event.deviceUUIDInfos);
        }
    }

    /**
     * Runs on the IO scheduler. It gathers feed ids needing stream info into a set, so each feed
     * is fetched once, and collects standard-link devices for NB status. It then issues one
     * blocking request per entry in sequence. Responses whose isSuccess is false are dropped. A
     * thrown exception aborts the whole batch, and fetchDeviceStatus discards it together with
     * anything gathered so far.
     */
    private Pair<List<GetDeviceStreamResponse>, List<TelecomNBDeviceinfoResponse>> fetchStreamsAndStatus(List<DeviceUUIDInfo> uuidInfos) throws Exception {
        Set<Long> feedids = new HashSet<>();
        Set<DeviceUUIDInfo> nobs = new HashSet<>();
        if (uuidInfos != null && !uuidInfos.isEmpty()) {
            for (DeviceUUIDInfo uuidInfo : uuidInfos) {
                // Entries lacking deviceInfo or a resolved uuida are skipped, because both the
                // feed id and the type flags come from them.
                if (uuidInfo != null && uuidInfo.deviceInfo != null && uuidInfo.uuidaInfo != null && uuidInfo.uuidaInfo.uuida != null) {
                    if (uuidInfo.uuidaInfo.uuida.needGetSteamInfo) {
                        feedids.add(uuidInfo.deviceInfo.feedId());
                    }
                    if (DeviceTimerKt.isStandardLinkType(uuidInfo.uuidaInfo.uuida)) {
                        nobs.add(uuidInfo);
                    }
                }
            }
        }
        List<GetDeviceStreamResponse> streamResponses = new ArrayList<>();
        if (!feedids.isEmpty()) {
            for (Long feedid : feedids) {
                GetDeviceStreamResponse response = fetchDeviceStream(apiProvider.getFromNonCachedApiService(), account, feedid);
                if (response.isSuccess()) {
                    streamResponses.add(response);
                }
            }
        }
        List<TelecomNBDeviceinfoResponse> nbResponses = new ArrayList<>();
        if (!nobs.isEmpty()) {
            for (DeviceUUIDInfo uuidInfo : nobs) {
                long feedId = uuidInfo.deviceInfo.feedId();
                String euid = uuidInfo.deviceInfo.deviceId();
                TelecomNBDeviceinfoResponse response = fetchTelecomNbInfo(apiProvider.getGsonNonCachedApiService(), account, euid);
                if (response.isSuccess()) {
                    // Tags the NB response with the device's feed id so that applyFetchedStreams
                    // can route the online flag back to that device.
                    response.feedId = feedId;
                    nbResponses.add(response);
                }
            }
        }

        return new Pair<>(streamResponses, nbResponses);
    }

    /**
     * Runs on the main thread with the batch from fetchStreamsAndStatus. Stream responses fill
     * feedStreams through onDeviceStream, NB responses only set the onLine value, and each device
     * then gets a NeedGetSteamInfoEvent carrying its raw response.
     */
    private void applyFetchedStreams(Pair<List<GetDeviceStreamResponse>, List<TelecomNBDeviceinfoResponse>> streams) {
        // 获取在线
        if (streams != null) {
            if (streams.first != null) {
                for (GetDeviceStreamResponse response : streams.first) {
                    if (response.isSuccess() && response.result != null) {
                        onDeviceStream(response);
                        RxBusUtils.post2(new NeedGetSteamInfoEvent(response.result.feed_id, response));
                    }
                }
            }
            if (streams.second != null) {
                for (TelecomNBDeviceinfoResponse response : streams.second) {
                    if (response.isSuccess()) {
                        TelecomNBDeviceinfoResponse.DeviceInfo deviceInfo = response.deviceInfo;
                        if (deviceInfo != null) {
                            // NB devices contribute only their online state; no stream values are
                            // recorded for them.
                            updateDeviceState(response.feedId, deviceInfo.isOnline());
                            RxBusUtils.post2(new NeedGetSteamInfoEvent(response.feedId, response));
                        }
                    }
                }
            }
        }
    }

    /**
     * 本地场景
     */
    private static void notifySceneLocalSuccess(String sceneserial, WeakReference<Action1<? super SceneControlResponse>> ref) {
        // The MQTT scene path gets no server reply, so a "0000" success response is synthesized
        // carrying the full scene id as sceneserial, not the shortened id that was sent.
        SceneControlResponse response = new SceneControlResponse("0000", null);
        response.sceneserial = sceneserial;

        Action1<? super SceneControlResponse> onSuccess = ref.get();
        if (onSuccess != null) {
            onSuccess.call(response);
        }
    }

    /**
     * Passes an MQTT scene publish failure to the caller if the error callback is still reachable.
     */
    private static void notifySceneLocalError(WeakReference<Action1<Throwable>> onErrorRef, Throwable throwable) {
        Action1<Throwable> onError = onErrorRef.get();
        if (onError != null) {
            onError.call(throwable);
        }
    }

    /**
     * 执行场景
     */
    private static void notifySceneResponse(WeakReference<Action1<? super SceneControlResponse>> onSuccessRef, SceneControlResponse response) {
        // The server's scene response is passed through unchanged, whether its code is a success
        // or not.
        Action1<? super SceneControlResponse> onSuccess = onSuccessRef.get();
        if (onSuccess != null) {
            onSuccess.call(response);
        }
    }

    /**
     * Passes an HTTP scene-control error to the caller if the error callback is still reachable.
     */
    private static void notifySceneError(WeakReference<Action1<Throwable>> onErrorRef, Throwable throwable) {
        Action1<Throwable> onError = onErrorRef.get();
        if (onError != null) {
            onError.call(throwable);
        }
    }

    /**
     * Called on the main thread every 30 seconds while the access timer runs; l is the interval's
     * tick count, starting at 0.
     */
    private void onAccessCheckTick(Long l) {
        Log.e("BaseAppDevicesPresenter", "timerCheckDeviceVaildAccess: l = " + l + " " + Thread.currentThread().getName());
        checkValidAccess();
    }

    @Override
    public void clearCache() {
        // The in-memory collections are not emptied here; the reload replaces them once
        // handleDeviceList receives the new event. Any thrown failure posts DeviceListErrorEvent.
        Observable.fromCallable(this::loadDeviceInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceInfosLoaded,
                        AppDevicesPresenter::notifyLoadError);
    }

    @Override
    public boolean checkAccess(long feed_id, String low_device_id) {
        // Without a device id nothing can be checked, so access is refused.
        if (TextUtils.isEmpty(low_device_id)) {
            return false;
        }
        UUIDA uuid = UUIDA.getUuidA(low_device_id);
        if (uuid == null) {
            return false;
        }

        // Only these five UUIDA types can pass. For them, access depends on the cached
        // "_soft_version" stream value compared with "2.0.1" by DeviceStatusHelper.isNewerVersion.
        // Until stream values for the feed arrive, the result is false.
        if (UUIDA.ATARS1Bh == uuid || UUIDA.ATARS1Bi == uuid || UUIDA.ATARS1Bj == uuid
                || UUIDA.ATARS1Bk == uuid || UUIDA.ATARS2A5 == uuid) {
            String soft_version = getDeviceProperty(feed_id, "_soft_version");
            if (!TextUtils.isEmpty(soft_version)) {
                return DeviceStatusHelper.isNewerVersion(soft_version, "2.0.1");
            }
        }
        return false;
    }

    /**
     * Fetches stream and NB status in the background and applies it on the main thread. Failures
     * go to ignoreError, so the previously cached values simply stay.
     */
    private void fetchDeviceStatus(List<DeviceUUIDInfo> deviceUUIDInfos) {
        Observable.fromCallable(() -> {
            return fetchStreamsAndStatus(deviceUUIDInfos);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyFetchedStreams,
                        AppDevicesPresenter::ignoreError);
    }

    /**
     * The re-valid event is posted only when at least one device recovered.
     */
    private void postValidAccessEvent(Set<String> reValidSet) {
        Log.e("BaseAppDevicesPresenter", "postDeviceVaildAccessReVaildEvent:" + reValidSet);
        if (reValidSet != null && !reValidSet.isEmpty()) {
            RxBusUtils.postTagged("app", new DeviceVaildAccessReVaildEvent(reValidSet));
        }
    }

    /**
     * The invalid event is posted on every call, with a null payload when nothing is invalid, so
     * subscribers hear each round of checking.
     */
    private void postInvalidAccessEvent(@Nullable Set<String> unValidSet) {
        Log.e("BaseAppDevicesPresenter", "postDeviceVaildAccessUnVaildEvent:" + unValidSet);
        RxBusUtils.postTagged("app", new DeviceVaildAccessUnVaildEvent(unValidSet == null || unValidSet.isEmpty() ? null : unValidSet));
    }

    /**
     * Orders each gateway directly before its children. A gateway's main key is its own feed id; a
     * child's main key is its parent feed id, with pFeedId 0 mapped to Long.MAX_VALUE so
     * unparented devices sort last. The tie key is 0 for a gateway and the own feed id for a
     * child, so children follow by feed id. Example: gateway 10, children 15 and 12 of parent 10,
     * and device 5 with no parent get keys (10,0), (10,15), (10,12) and (MAX,5), giving 10, 12,
     * 15, 5.
     */
    private void sortDeviceInfos(@Nullable List<DeviceUUIDInfo> deviceInfos) {
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            Collections.sort(deviceInfos, new Comparator<DeviceUUIDInfo>() {
                private long mainKey(DeviceUUIDInfo info) {
                    if (info.uuidaInfo.uuida.isGateway) {
                        return info.deviceInfo.feedId();
                    } else {
                        return info.deviceInfo.pFeedId() == 0L ? Long.MAX_VALUE : info.deviceInfo.pFeedId();
                    }
                }

                private long tieKey(DeviceUUIDInfo info) {
                    long key = 0L;
                    if (!info.uuidaInfo.uuida.isGateway) {
                        key = info.deviceInfo.feedId();
                    }
                    return key;
                }

                public int compare(DeviceUUIDInfo o1, DeviceUUIDInfo o2) {
                    if (o1 != null && o1.uuidaInfo != null && o1.uuidaInfo.uuida != null && o2 != null && o2.uuidaInfo != null && o2.uuidaInfo.uuida != null) {
                        long o1TieKey = tieKey(o1);
                        long o1MainKey = mainKey(o1);
                        long o2TieKey = tieKey(o2);
                        long o2MainKey = mainKey(o2);
                        if (o1MainKey == o2MainKey) {
                            if (o1TieKey == o2TieKey) {
                                return 0;
                            } else {
                                return o1TieKey <= o2TieKey ? -1 : 1;
                            }
                        } else {
                            return o1MainKey <= o2MainKey ? -1 : 1;
                        }
                    } else {
                        // Entries with no resolved uuida compare as equal to everything, so
                        // Collections.sort, being stable, leaves them where they fall.
                        return 0;
                    }
                }
            });
        }
    }

    /**
     * Runs after every device-list load and rebuilds the watch list and the invalid map from
     * scratch. Devices with no uuid, or those that unNeedCheckRule excludes, are not watched.
     * State 2 reports the device invalid and keeps watching it. State 3 records it invalid without
     * watching. State 1 watches it. Any other state drops the device from both.
     */
    private void startValidAccessCheck() {
        validAccessList.clear();
        if (deviceInfos.isEmpty()) {
            return;
        }
        Date date = new Date();
        Map<String, DeviceVaildAccessInfo> newCheckedUnValidList = new ArrayMap<>();
        Set<String> unValidSet = new HashSet<>();
        Set<String> reValidSet = new HashSet<>();

        for (DeviceUUIDInfo deviceUUIDInfo : deviceInfos) {
            if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
                continue;
            }
            String uuid = deviceUUIDInfo.deviceInfo.uuid();
            if (TextUtils.isEmpty(uuid)) {
                continue;
            }

            if (DeviceVaildAccessInfo.unNeedCheckRule(deviceUUIDInfo.deviceInfo, date)) {
                continue;
            }

            DeviceVaildAccessInfo checkedItem = checkedAccessMap.get(uuid);
            // An entry from the previous round is reused only while hasSameInfo holds, so its
            // state carries over. A fresh entry never yields a re-valid event, because nothing was
            // reported about it before.
            if (checkedItem == null || !checkedItem.hasSameInfo(deviceUUIDInfo.deviceInfo)) {
                DeviceVaildAccessInfo deviceVaildAccessInfo = new DeviceVaildAccessInfo(deviceUUIDInfo.deviceInfo);
                int validState0 = deviceVaildAccessInfo.isVaildStateAndSet(date);
                Log.e("BaseAppDevicesPresenter", "startDeviceVaildAccess vaildStateAndSet = " + validState0 + ", info = " + deviceVaildAccessInfo);
                switch (validState0) {
                    case 2:
                        unValidSet.add(deviceVaildAccessInfo.uuid);
                        validAccessList.add(deviceVaildAccessInfo);
                        newCheckedUnValidList.put(deviceVaildAccessInfo.uuid, deviceVaildAccessInfo);
                        break;
                    case 3:
                        newCheckedUnValidList.put(deviceVaildAccessInfo.uuid, deviceVaildAccessInfo);
                        break;
                    case 1:
                        validAccessList.add(deviceVaildAccessInfo);
                        break;
                }
            } else {
                int validState = checkedItem.isVaildStateAndSet(date);
                Log.e("BaseAppDevicesPresenter", "startDeviceVaildAccess vaildStateAndSet = " + validState + ", checkedUnVaildInfo = " + checkedItem);
                switch (validState) {
                    case 2:
                        unValidSet.add(checkedItem.uuid);
                        validAccessList.add(checkedItem);
                        newCheckedUnValidList.put(checkedItem.uuid, checkedItem);
                        break;
                    case 3:
                        newCheckedUnValidList.put(checkedItem.uuid, checkedItem);
                        break;
                    case 1:
                        validAccessList.add(checkedItem);
                        // This device was reported invalid last round and is valid now, so it is
                        // announced as re-valid.
                        reValidSet.add(checkedItem.uuid);
                        break;
                }
            }
        }
        // Replacing the map drops devices that have left the list or are no longer invalid, so
        // they are not re-reported or revalidated later.
        checkedAccessMap = newCheckedUnValidList;
        postInvalidAccessEvent(unValidSet);
        postValidAccessEvent(reValidSet);
        // The timer starts only when something is watched. If nothing is, a timer left from an
        // earlier run cancels itself on its next tick through checkValidAccess.
        if (validAccessList != null && !validAccessList.isEmpty()) {
            scheduleAccessCheck();
        }
    }

    /**
     * Cancels any running timer first, so at most one ticks at a time. The interval runs on
     * RxJava's default computation scheduler, the ticks are observed on the main thread, and the
     * first tick comes 30 seconds after the start.
     */
    private void scheduleAccessCheck() {
        cancelAccessCheck();
        accessCheckTimer = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccessCheckTick,
                        AppDevicesPresenter::logAccessCheckError);
    }

    /**
     * The field is nulled only when an active subscription was unsubscribed; an already-finished
     * one is left in place.
     */
    private void cancelAccessCheck() {
        if (accessCheckTimer != null && !accessCheckTimer.isUnsubscribed()) {
            accessCheckTimer.unsubscribe();
            accessCheckTimer = null;
        }
    }

    /**
     * Reports only transitions. A device newly in state 2 is reported invalid and stays watched.
     * One newly in state 3 is reported, then removed from the watch list. States 2 or 3 for a
     * device already in checkedAccessMap are not repeated. State 1 for a device in the map
     * produces a re-valid event. Example: a watched device going 1, 2, 2, 1 yields one invalid
     * event, then nothing, then one re-valid event.
     */
    private void checkValidAccess() {
        if (validAccessList == null || validAccessList.isEmpty()) {
            cancelAccessCheck();
            return;
        }
        Date date = new Date();

        Set<String> unValidSet = new HashSet<>();
        Set<String> revalidSet = new HashSet<>();

        List<DeviceVaildAccessInfo> removeList = new ArrayList<>();
        for (DeviceVaildAccessInfo item : validAccessList) {
            if (item == null) {
                Log.e("BaseAppDevicesPresenter", "checkDeviceVaildAccess item == null");
                continue;
            }

            int vaildStateAndSet0 = item.isVaildStateAndSet(date);
            Log.e("BaseAppDevicesPresenter", "checkDeviceVaildAccess vaildStateAndSet = " + vaildStateAndSet0 + ", item = " + item);
            switch (vaildStateAndSet0) {
                case 3:
                    if (checkedAccessMap.containsKey(item.uuid)) {
                        break;
                    }
                    unValidSet.add(item.uuid);
                    checkedAccessMap.put(item.uuid, item);
                    removeList.add(item);
                    break;
                case 2:
                    if (checkedAccessMap.containsKey(item.uuid)) {
                        break;
                    }
                    unValidSet.add(item.uuid);
                    checkedAccessMap.put(item.uuid, item);
                    break;
                case 1:
                    DeviceVaildAccessInfo removeItem = checkedAccessMap.remove(item.uuid);
                    if (removeItem != null)
                        revalidSet.add(item.uuid);
                    break;
            }
        }
        // Removal happens after the loop because removing from validAccessList inside the for-each
        // would throw ConcurrentModificationException.
        if (!removeList.isEmpty()) {
            validAccessList.removeAll(removeList);
            if (validAccessList.isEmpty()) {
                cancelAccessCheck();
            }
        }
        postInvalidAccessEvent(unValidSet);
        postValidAccessEvent(revalidSet);
    }

    /**
     * Callers always get a usable repository: the live presenter after init, and
     * NoOpDeviceRepository's instance before init or after clearInstance.
     */
    public static DeviceRepository getInstance() {
        return instance == null ? NoOpDeviceRepository.getInstance() : instance;
    }

    /**
     * Replaces any existing instance without cancelling its access timer; clearInstance is the
     * call that stops the timer.
     */
    static void init(AppComponent apiProvider, String userName, String account, User user) {
        instance = new AppDevicesPresenter(apiProvider, userName, account, user);
    }

    /**
     * Stops the access-check timer before dropping the instance, so a discarded presenter does not
     * keep ticking.
     */
    static void clearInstance() {
        if (instance != null) {
            instance.cancelAccessCheck();
            instance = null;
        }
    }

    /**
     * Each load failure maps to the same DeviceListErrorEvent, so subscribers cannot tell which of
     * the three requests failed.
     */
    private static void notifyLoadDeviceInfosError(@Nullable Object response) {
        RxBusUtils.post2(new DeviceListErrorEvent());
    }

    private static void notifyLoadAreaError(@Nullable Object response) {
        RxBusUtils.post2(new DeviceListErrorEvent());
    }

    private static void notifyLoadVersionError(@Nullable Object response) {
        RxBusUtils.post2(new DeviceListErrorEvent());
    }

    private static void notifyLoadError(Throwable throwable) {
        RxBusUtils.post2(new DeviceListErrorEvent());
    }

    /**
     * Status-fetch failures are dropped on purpose; the device list already posted stays valid
     * without stream values.
     */
    private static void ignoreError(Throwable throwable) {

    }

    /**
     * Logs timer failures. The interval subscription has ended at that point, and no new check
     * starts until startValidAccessCheck runs again.
     */
    private static void logAccessCheckError(Throwable throwable) {
        Log.e("BaseAppDevicesPresenter", "timerCheckDeviceVaildAccess", throwable);
    }

    @Override
    public boolean isReady() {
        // Always true: this repository reports itself ready as soon as it exists.
        return true;
    }

    /**
     * True when the current user owns a scene with this name whose id differs, meaning the name is
     * taken by another scene. Only the first owned scene with that name is compared. Example:
     * renaming scene "a1" to "Night" while "a1" is already "Night" gives false; a new scene with
     * null id gives true.
     */
    @Override
    public boolean containsValue(String sceneid, String scenename) {
        if (scenes == null || scenes.isEmpty()) {
            return false;
        }

        int userid = user.getId();
        for (SceneListResponse.Scene scene : scenes) {
            if (scene.owner == userid && TextUtils.equals(scene.name, scenename)) {
                return !TextUtils.equals(sceneid, scene.id);
            }
        }
        return false;
    }

    @Override
    public List<SceneListResponse.Scene> getScenesFiltered(boolean others) {
        if (scenes == null || scenes.isEmpty()) {
            return null;
        }
        int userId = user.getId();
        List<SceneListResponse.Scene> list = new ArrayList<>();
        if (others) {
            for (SceneListResponse.Scene scene : scenes) {
                if (scene.owner != userId) {
                    list.add(scene);
                }
            }
        } else {
            for (SceneListResponse.Scene scene : scenes) {
                if (scene.owner == userId) {
                    list.add(scene);
                }
            }
        }
        return list.isEmpty() ? null : list;
    }

    @Override
    public void updateDeviceState(long feedId, boolean online) {
        // The online flag is stored as the "onLine" stream with "1" or "0", using the interface's
        // default at and serial values.
        sendCommand(feedId, "onLine", online ? "1" : "0", DEFAULT_AT, DEFAULT_SERIAL);
    }

    @Override
    public String getDeviceValue(String deviceId, String key) {
        // Reads from the maps stored by updateDeviceProperties; an unknown device or an empty map
        // yields null.
        Map<String, String> map = extraAttributes.get(deviceId);
        if (map == null || map.isEmpty()) {
            return null;
        }
        return map.get(key);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public List<DeviceUUIDInfo> getDevicesByUuida(UUIDA uuid) {
        if (uuid == null)
            return null;

        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (DeviceUUIDInfo deviceUUIDInfo : deviceInfos) {
            if (deviceUUIDInfo != null && deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida == uuid) {
                list.add(deviceUUIDInfo);
            }
        }
        return list;
    }

    @Override
    public List<DeviceUUIDInfo> getAllDevices() {
        // Keeps only devices whose uuida is one of the six listed types, and returns null when
        // none match.
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return null;
        }
        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info != null && info.uuidaInfo != null && info.uuidaInfo.uuida != null) {
                UUIDA uuid = info.uuidaInfo.uuida;
                if (uuid == UUIDA.ATARZaA1
                        || uuid == UUIDA.ATARNaA1
                        || uuid == UUIDA.ATARNaA2
                        || uuid == UUIDA.ATARNaA3
                        || uuid == UUIDA.ATARNaA4
                        || uuid == UUIDA.ATARNaB1)
                    list.add(info);
            }
        }
        return list.isEmpty() ? null : list;
    }

    @Override
    public void handleDeviceList(AppDeviceInfoListEvent event) {
        if (event == null)
            return;
        if (TextUtils.isEmpty(userName) || !userName.equals(event.userName)) {
            return;
        }
        deviceInfos.clear();
        versionItems.clear();

        if (event.deviceUUIDInfos != null && !event.deviceUUIDInfos.isEmpty()) {
            deviceInfos.addAll(event.deviceUUIDInfos);
        } else {
            return;
        }

        //区域
        zoneList = buildZoneList(event.areaResponse);

        //版本
        DeviceVersionGetsResponse r = event.versionResponse;
        // Each version item is stored by its feedid string; items without one are skipped.
        if (r != null && r.resultlist != null && !r.resultlist.isEmpty()) {
            for (DeviceVersionGetsResponse.Item item : event.versionResponse.resultlist) {
                if (item == null || TextUtils.isEmpty(item.feedid)) {
                    continue;
                }
                versionItems.put(item.feedid, item);
            }
        }


        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null)
                continue;
            // Devices with linkType 7 seed the "msgreceive" value from their device info. All
            // others seed "onLine", so the cache has a value before stream data arrives.
            if (info.uuidaInfo != null && info.uuidaInfo.uuida != null && info.uuidaInfo.uuida.linkType == 7) {
                setDeviceName(info.deviceInfo.feedId(), "" + info.deviceInfo.msgreceive());
            } else {//需要设备状态
                Log.e("BaseQuickAdapter", (info.uuidaInfo == null ? null : info.uuidaInfo.uuid) + ", " + info.deviceInfo.onLine());
                updateDeviceState(info.deviceInfo.feedId(), info.deviceInfo.onLine());
            }
        }

        //检测有效期
        startValidAccessCheck();
    }

    /**
     * Devices with mainSubType 1 and an empty zone; null when there are none.
     */
    public List<DeviceUUIDInfo> getUngroupedDevices() {
        List<DeviceUUIDInfo> list = new ArrayList<>();
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            for (DeviceUUIDInfo info : deviceInfos) {
                if (info.deviceInfo != null && info.deviceInfo.mainSubType() == 1) {
                    if (DeviceUUIDInfo.isEmptyZone(info.zoneText)) {
                        list.add(info);
                    }
                }
            }
        }
        return list.isEmpty() ? null : list;
    }

    @Override
    public boolean hasDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || deviceInfos.isEmpty()) {
            return false;
        }
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info != null && info.deviceInfo != null && deviceId.equals(info.deviceInfo.uuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether controlDevice may use MQTT. A child device, one with pFeedId greater than 0,
     * follows its parent's flag from setDeviceFlag; any other device uses its own. A missing flag,
     * an unknown parent or an unknown device counts as false.
     */
    public boolean isSwitchOn(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        DeviceUUIDInfo info = getDeviceByAddress(uuid);
        if (info != null && info.deviceInfo.pFeedId() > 0L) {
            DeviceUUIDInfo pInfo = getDeviceByLongId(info.deviceInfo.pFeedId());
            Boolean value = pInfo == null ? null : switchStates.get(pInfo.deviceInfo.uuid());
            return value != null && value;
        } else {
            Boolean value = switchStates.get(uuid);
            return value != null && value;
        }
    }

    @Override
    public boolean isAccessible(String uuid) {
        // True once updateDeviceProperties has stored anything under this uuid, even an empty or
        // null map.
        return extraAttributes.containsKey(uuid);
    }

    @Override
    public void setDeviceFlag(String uuid, boolean on) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        // Sets the per-uuid MQTT flag read by isSwitchOn; an empty uuid is ignored.
        switchStates.put(uuid, on);
    }

    @Override
    public List<DeviceUUIDInfo> getDevices() {
        // Keeps devices with mainSubType 1 whose type is not marked unShare; always a list,
        // possibly empty.
        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info.deviceInfo.mainSubType() == 1 && !info.uuidaInfo.uuida.unShare) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public List<SceneListResponse.Scene> getScenes() {
        // Returns the live cached list, so callers' changes alter the cache directly.
        return scenes;
    }

    @Override
    public void removeDevices(List<String> deviceIds) {
        if (deviceIds == null || deviceIds.isEmpty())
            return;

        if (scenes == null || scenes.isEmpty())
            return;

        for (int i = scenes.size() - 1; i >= 0; i--) {
            SceneListResponse.Scene scene = scenes.get(i);
            if (deviceIds.contains(scene.id)) {
                scenes.remove(scene);
            }
        }
    }

    @Override
    public List<DeviceUUIDInfo> getOnlineDevices() {
        // Returns the live device list itself, unfiltered.
        return deviceInfos;
    }

    @Override
    public List<DeviceRepository.PropertyValue> getPropertiesByDevice(long feedId) {
        // Returns a fresh list of this feed's cached stream values, or null when nothing is cached
        // for it.
        Map<String, DeviceRepository.PropertyValue> map = feedStreams.get(feedId);
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new ArrayList<>(map.values());
    }

    @Override
    public void onTransmission(TransmissionStringMessage message) {
        if (message == null) {
            return;
        }
        TransmissionStringMessage.Data data = message.data;
        if (data == null || data.streams == null || data.device == null) {
            return;
        }

        long feedId = data.device.feed_id;

        for (TransmissionStringMessage.Streams stream : data.streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            List<TransmissionStringMessage.Datapoints> datapoints = stream.datapoints;
            if (datapoints == null) {
                continue;
            }
            for (TransmissionStringMessage.Datapoints point : datapoints) {
                if (point == null) {
                    continue;
                }
                sendCommand(feedId, stream.stream_id, point.value, point.at, null);
            }
        }
    }

    @Override
    public Subscription executeScene(String sceneid, Action1<? super SceneControlResponse> onSuccess, Action1<Throwable> onError) {

        WeakReference<Action1<? super SceneControlResponse>> onSuccessRef = new WeakReference<>(onSuccess);
        WeakReference<Action1<Throwable>> onErrorRef = new WeakReference<>(onError);

        //MQTT
        if (MqttManager.getInstance().isConnected2()) {
            // Only the first 8 characters of the scene id are sent; for example, "abcdef123456"
            // becomes "abcdef12", and ids of 8 characters or fewer go unchanged.
            String shortSceneId = sceneid.length() > 8 ? sceneid.substring(0, 8) : sceneid;
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(SwitchPoint.ACTION_SCENE.streamid(), shortSceneId));
            DeviceControlRequest request = new DeviceControlRequest(0, commands);
            String data = JsonUtil.getGson().toJson(request);
            MqttManager.getInstance().publishUserMessage(data, () -> {
                notifySceneLocalSuccess(sceneid, onSuccessRef);
            }, throwable -> {
                notifySceneLocalError(onErrorRef, throwable);
            });
            return null;
        }

        // FETCH
        return apiProvider.getRxGsonCachedApiService()
                .controlScene(sceneid, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> notifySceneResponse(new WeakReference<>(onSuccess), response),
                        throwable -> notifySceneError(new WeakReference<>(onError), throwable));
    }

    @Override
    public void putScenes(String userId, List<SceneListResponse.Scene> scenes) {
        if (!TextUtils.equals(userId, account)) {
            return;
        }
        this.scenes.clear();
        if (scenes == null || scenes.isEmpty()) {
            return;
        }
        this.scenes.addAll(scenes);
    }

    @Override
    public DownloadMusicResponse getMusic(String musicId) {
        // An empty id short-circuits to null before the map is consulted.
        if (TextUtils.isEmpty(musicId)) {
            return null;
        }
        return musicResponses.get(musicId);
    }

    @Override
    public void putMusic(String musicId, DownloadMusicResponse response) {
        // Empty ids and null responses are ignored, so the map never holds a null value.
        if (TextUtils.isEmpty(musicId) || response == null) {
            return;
        }
        musicResponses.put(musicId, response);
    }

    @Override
    public List<RoomInfo> getGroups() {
        // Returns the live zone list, which can be null.
        return zoneList;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByGroup(String zoneName) {
        if (TextUtils.isEmpty(zoneName)) {
            return getUngroupedDevices();
        }
        List<DeviceUUIDInfo> list = new ArrayList<>();
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            for (DeviceUUIDInfo info : deviceInfos) {
                if (info.deviceInfo != null && info.deviceInfo.mainSubType() == 1) {
                    if (TextUtils.equals(zoneName, info.zoneText)) {
                        list.add(info);
                    }
                }
            }
        }
        return list.isEmpty() ? null : list;
    }

    @Override
    public DeviceVersionGetsResponse.Item getVersionItem(String deviceId) {
        return versionItems.get(deviceId);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public List<DeviceUUIDInfo> getDevicesByTypes(@Nullable Set<UUIDA> uuidSet, long feedId) {
        if (uuidSet == null || uuidSet.isEmpty()) {
            return null;
        }
        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (DeviceUUIDInfo uuidInfo : deviceInfos) {
            if (uuidInfo != null && uuidInfo.uuidaInfo != null && uuidInfo.uuidaInfo.uuida != null) {
                UUIDA uuid = uuidInfo.uuidaInfo.uuida;
                if (uuidSet.contains(uuid) && uuidInfo.deviceInfo.pFeedId() == feedId) {
                    list.add(uuidInfo);
                }
            }
        }
        return list;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByIds(List<String> addrList) {
        if (addrList == null || addrList.isEmpty()) {
            return null;
        }
        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (String addr : addrList) {
            DeviceUUIDInfo info = getDeviceByAddress(addr);
            if (info != null)
                list.add(info);
        }
        return list;
    }

    @Override
    public void onDeviceStream(GetDeviceStreamResponse response) {
        GetDeviceStreamResponse.Result r = response.result;
        if (r == null || r.streams == null || r.streams.isEmpty()) {
            return;
        }
        DeviceUUIDInfo info = getDeviceByLongId(response.result.feed_id);

        if ((info.uuidaInfo == null || info.uuidaInfo.uuida == null || info.uuidaInfo.uuida.linkType != 7)) {
            updateDeviceState(response.result.feed_id, response.result.isOnline());
        }

        for (GetDeviceStreamResponse.Stream stream : response.result.streams) {
            sendCommand(response.result.feed_id, stream.stream_id, stream.current_value, stream.at, DEFAULT_SERIAL);
        }
    }

    @Override
    public void setFeedIdStreams(ControlReturnMessage message) {
        Log.e("BaseAppDevicesPresenter", "setFeedIdStreams:" + message);
        if (message == null) {
            return;
        }
        ControlReturnMessage.Data data = message.data;
        if (data == null || data.streams == null) {
            return;
        }
        ControlReturnMessage.Device device = data.device;
        if (device == null) {
            return;
        }
        long feedId = device.feed_id;
        String serial = data.attribute.serial;

        for (ControlReturnMessage.Stream stream : data.streams) {
            sendCommand(feedId, stream.stream_id, stream.current_value, stream.at, serial);
        }
    }

    @Override
    public SwitchesLinkageMode getLinkageMode(long feedId, int key) {
        String name = null;
        switch (key) {
            case 1:
                name = "power1_type";
                break;
            case 2:
                name = "power2_type";
                break;
            case 3:
                name = "power3_type";
                break;
            case 4:
                name = "power4_type";
                break;
            case 5:
                name = "power5_type";
                break;
            case 6:
                name = "power6_type";
                break;
        }
        if (name != null) {
            String value = getDeviceProperty(feedId, name);
            if (!TextUtils.isEmpty(value) && value.contains(":")) {
                return new SwitchesLinkageMode(value);
            }
        }
        return null;
    }

    @Override
    public void sendCommand(long feedId, String streamId, String value, String at, String serial) {
        Map<String, PropertyValue> valueMap = feedStreams.get(feedId);
        if (valueMap == null) {
            valueMap = new ArrayMap<>();
            valueMap.put(streamId, new PropertyValue(feedId, streamId, value, at, serial));
            feedStreams.put(feedId, valueMap);
        } else {
            PropertyValue property = valueMap.get(streamId);
            if (property == null) {
                valueMap.put(streamId, new PropertyValue(feedId, streamId, value, at, serial));
            } else {
                property.update(feedId, streamId, value, at, serial);
            }
        }
    }

    @Override
    public TimerInfo getStatusInfo(long feedId, int id) {
        List<? extends TimerInfo> results = timeResults.get(feedId);
        if (results == null || results.isEmpty()) {
            return null;
        }
        for (TimerInfo info : results) {
            if (info.id() == id) {
                return info;
            }
        }
        return null;
    }

    @Override
    public Subscription controlDevice(long feed_id, String lowDeciceId, Func0<List<DeviceControlRequest.Command>> commandsCallable, Action1<? super DeviceControlResponse> onSuccess, Action1<Throwable> onError) {
        // The command list is built once, on the calling thread, and the same list serves both the
        // request and the cache update afterwards.
        List<DeviceControlRequest.Command> commandList = commandsCallable.call();
        UUIDA uuida = UUIDA.getUuidA(lowDeciceId);

        // Held weakly on the MQTT path only. The callers' callbacks are mostly lambdas that nothing
        // else holds, so the fetch below holds them in its own lambdas until it answers.
        WeakReference<Action1<? super DeviceControlResponse>> onSuccessRef = new WeakReference<>(onSuccess);
        WeakReference<Action1<Throwable>> onErrorRef = new WeakReference<>(onError);

        DeviceControlRequest request = new DeviceControlRequest(feed_id, commandList);

        //MQTT
        if (MqttManager.getInstance().isConnected2()
                && isSwitchOn(lowDeciceId)) {
            // On the MQTT path the request body is published as JSON for this device, and null is
            // returned because there is no subscription to cancel.
            String payload = JsonUtil.getGson().toJson(request);
            MqttManager.getInstance().publishControl(lowDeciceId, payload, () -> {
                finishLocalControl(feed_id, commandList, onSuccessRef);
            }, throwable -> {
                notifyLocalControlError(onErrorRef, throwable);
            });
            return null;
        }

        //FETCH
        return apiProvider.getRxGsonCachedApiService()
                .deviceControl(account, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleControlResponse(uuida, request, commandList, feed_id, new WeakReference<>(onSuccess), response)
                        , throwable -> notifyControlError(new WeakReference<>(onError), throwable));
    }

    @Override
    public DeviceUUIDInfo getDeviceByAddress(String address) {
        if (TextUtils.isEmpty(address) || deviceInfos.isEmpty()) {
            return null;
        }
        for (DeviceUUIDInfo item : deviceInfos) {
            if (item.deviceInfo != null && address.equals(item.deviceInfo.uuid())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        for (DeviceUUIDInfo item : deviceInfos) {
            if (item != null && item.deviceInfo != null && deviceId.equals(item.deviceInfo.deviceId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public SceneListResponse.Scene getSceneById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (scenes == null || scenes.isEmpty()) {
            return null;
        }
        for (SceneListResponse.Scene item : scenes) {
            if (TextUtils.equals(id, item.id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onControlResponse(long feedId, String streamId, String value, DeviceControlResponse response) {
        sendCommand(feedId, streamId, value, DEFAULT_AT, response.serial);
    }

    @Override
    public void setDeviceName(long feedId, String value) {
        sendCommand(feedId, "msgreceive", value, DEFAULT_AT, DEFAULT_SERIAL);
    }

    @Override
    public DeviceUUIDInfo getDeviceByLongId(long feedId) {
        for (DeviceUUIDInfo item : deviceInfos) {
            if (item.deviceInfo != null && feedId == item.deviceInfo.feedId()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isDeviceRegistered(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        for (DeviceUUIDInfo item : deviceInfos) {
            if (item != null && item.deviceInfo != null && uuid.equals(item.deviceInfo.deviceId())) {
                return deviceInfos.remove(item);
            }
        }
        return false;
    }

    @Override
    public boolean isUnderAccessCheck(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        if (validAccessList != null && !validAccessList.isEmpty()) {
            for (DeviceVaildAccessInfo item : validAccessList) {
                if (uuid.equals(item.uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Set<String> getDeviceIds() {
        if (deviceInfos.isEmpty()) {
            return null;
        }
        Set<String> cidSet = new HashSet<>();
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null || info.deviceInfo == null) {
                continue;
            }
            if (info.uuidaInfo.uuida == UUIDA.ATARW3A1
                    || info.uuidaInfo.uuida == UUIDA.ATARW3A2) {
                String cid = info.deviceInfo.directuser();
                if (TextUtils.isEmpty(cid) || cidSet.contains(cid)) {
                    continue;
                }
                cidSet.add(cid);
            }
        }
        return cidSet.isEmpty() ? null : cidSet;
    }

    @Override
    public int countDevices(DeviceSeries type) {
        if (type == null) {
            return deviceInfos.size();
        }
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null || info.uuidaInfo.uuida == null)
                continue;
            if (info.uuidaInfo.uuida.deviceSeries == type) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesByKeys(Set<String> keys) {
        if (keys == null || keys.isEmpty())
            return null;
        List<DeviceUUIDInfo> list = new ArrayList<>();
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null || info.uuidaInfo.uuida == null)
                continue;
            if (keys.contains(info.uuidaInfo.uuida.device)) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public List<DeviceUUIDInfo> getDevicesBySeries(@Nullable DeviceSeries type) {
        if (type == null) {
            return deviceInfos;
        }
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return null;
        }
        List<DeviceUUIDInfo> uuidaInfos = new ArrayList<>();
        for (DeviceUUIDInfo item : deviceInfos) {
            if (item == null || item.uuidaInfo == null || item.uuidaInfo.uuida == null)
                continue;
            if (item.uuidaInfo.uuida.deviceSeries == type) {
                uuidaInfos.add(item);
            }
        }
        return uuidaInfos.isEmpty() ? null : uuidaInfos;
    }

    @Override
    public DeviceUUIDInfo getDeviceById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null)
                continue;
            if (id.equals(info.uuidaInfo.fenmenoBdyName())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public DeviceUUIDInfo getDeviceByMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null)
                continue;
            if (mac.equals(info.uuidaInfo.cameraSnid())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public String getCurrentUserId() {
        return userName;
    }

    @Override
    public void setDeviceTime(long feedId, DeviceTimeGetResponse response) {
        if (response == null) {
            return;
        }
        if (response.resultlist == null || response.resultlist.isEmpty()) {
            timeResults.remove(feedId);
        } else {
            timeResults.put(feedId, response.resultlist);
        }
    }

    @Override
    public void updateDeviceProperties(String deviceId, Map<String, String> properties) {
        extraAttributes.put(deviceId, properties);
    }

    @Override
    public String getDeviceProperty(long deviceId, String name) {
        PropertyValue value = getDeviceStatusValue(deviceId, name);
        return value == null ? null : value.value;
    }

    @Override
    public PropertyValue getDeviceStatusValue(long deviceId, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, PropertyValue> map = feedStreams.get(deviceId);
        return map == null ? null : map.get(key);
    }

    @Override
    public String getDeviceKey(DeviceUUIDInfo deviceInfo) {
        String msgReceive = "0";
        if (deviceInfo != null && deviceInfo.deviceInfo != null) {
            PropertyValue state = getDeviceStatusValue(deviceInfo.deviceInfo.feedId(), "msgreceive");
            if (state == null) {
                msgReceive = deviceInfo.deviceInfo.msgreceive() == 0 ? "0" : "1";
            } else {
                msgReceive = state.value;
            }
        }
        return msgReceive;
    }

    @Override
    public DeviceVaildAccessInfo getAccessInfo(String uuid) {
        if (TextUtils.isEmpty(uuid) || checkedAccessMap == null) {
            return null;
        }
        return checkedAccessMap.get(uuid);
    }
}
