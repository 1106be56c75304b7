/*
 * Drives the virtual infrared device screens. It sends control commands through the app's device
 * cache, and it runs add, delete and list requests through the cached API service on the IO
 * scheduler, with results delivered on the Android main thread. Each response handler first
 * decides between success and failure, then reports to the view; it calls KeyDataView or
 * VirtualDeviceListView callbacks only when the view implements that interface. The static
 * IrcDevListContract.virtualDeviceList acts as a shared cache: loadDeviceList replaces it, and
 * addDevice checks names against it and then updates or appends to it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.event.OldIrAddVirDevSuccessEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

import app.ir.VirtualDeviceMapper;

import device.smartconfig.BaseResponseException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IrcDevPresenter {

    IrcDevListContract.BaseView view;

    protected AppApplication app;

    protected Long deviceId;

    private final String logTag = "irc";

    private RxFromCachedApiService cachedApi;
    private RxGsonCachedApiService gsonCachedApi;

    public IrcDevPresenter(IrcDevListContract.BaseView view, RxFromCachedApiService cachedApi, AppApplication app, Long deviceId, RxGsonCachedApiService gsonCachedApi) {
        this.view = view;
        this.cachedApi = cachedApi;
        this.app = app;
        this.deviceId = deviceId;
        this.gsonCachedApi = gsonCachedApi;

    }


    //----------------------------------------------------

    /**
     * 1、发送设备控制命令
     */
    public void sendDeviceCommand(Func0<DeviceControlRequest.Command> value, Action1<? super DeviceControlResponse> success, Action1<Throwable> error) {
        // Looks up the device's UUID in the app's device cache using this presenter's deviceId,
        // wraps the single command from value in a one-element list, and passes both to
        // controlDevice along with the caller's callbacks.
        Long deviceId = this.deviceId;
        DeviceUUIDInfo uuidInfo = app.getDeviceCache().getDeviceUUIDInfo(deviceId);
        DeviceControlRequest.Command command = value.call();

        List commands = new ArrayList<>();
        commands.add(command);

        app.getDeviceCache().controlDevice(deviceId, uuidInfo.getUuid(), () -> toList(commands), success, error);

    }

    private static List toList(List e) {
        return e;
    }

    //------------------------------------------------------------
    // 2、基本网络请求

    /**
     * 1、添加虚拟设备
     */
    public void addDevice(boolean isRepetition, final AddVirtualDevRequest addDevRequest, Action1<MeldaDorEntity> success) {
        // A name already in the cached device list is rejected before any request is sent, unless
        // isRepetition is true. In that case the request goes out anyway, and if the returned id
        // is already listed, that entry is renamed instead of duplicated.
        if (isDeviceNameExists(addDevRequest.name) && !isRepetition) {
            view.showError("-1", AppContext.getString2(R.string.ir_device_name_exists));
            return;
        }

        IrcDevPresenter newInstance = this;
        cachedApi.addVirDev(addDevRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addVirtualDevResponse -> {
                    newInstance.handleAddDeviceResponse(addDevRequest, success, addVirtualDevResponse);
                }, throwable -> {
                    newInstance.handleAddError(throwable);
                });
    }

    /**
     * 2、添加设备子按键
     */
    public void addKeyData(AddVirDevKeyDataRequest addKeyRequest, Action2<Integer, String> keyAddedAction) {
        IrcDevPresenter thisToken = this;
        cachedApi.addVirDevKeyData(addKeyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((addVirDevKeyDataResponse -> {
                    thisToken.handleAddKeyData(keyAddedAction, addKeyRequest, addVirDevKeyDataResponse);
                }), (throwable -> {
                    thisToken.handleAddKeyError(throwable);
                }));
    }

    /**
     * 3、批量删除设备
     */
    public void deleteDevices(List<String> list) {

        int num = list.size();

        int len = num;

        List<DelVirtualDevRequest> reqList = new ArrayList<>();
        // Builds one delete request per id, each carrying the current session token.
        for (int n = 0; n < len; n++) {
            DelVirtualDevRequest request = new DelVirtualDevRequest();
            request.token = AppApplication.getInstance().getToken();
            request.id = list.get(n);
            reqList.add(request);
        }

        IrcDevPresenter thisToken = this;
        // flatMap sends the deletes concurrently, so results arrive in completion order rather
        // than list order. Each inner observable emits exactly one item, with a failed call turned
        // into null by onErrorReturn. buffer(num) therefore emits a single list of num results,
        // and handleDeleteResponses runs once.
        Observable.from(reqList)
                .flatMap((Func1<DelVirtualDevRequest, Observable<?>>) delVirRequest -> {
                    return thisToken.deleteDeviceObservable(delVirRequest);
                })
                .buffer(num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respList -> {
                    thisToken.handleDeleteResponses(num, respList);
                }, Throwable::printStackTrace);

    }

    /**
     * 4、加载设备列表
     */
    public void loadDeviceList(GetVirtualDevListRequest request) {
        view.showLoading();

        IrcDevPresenter thisPresenter = this;

        cachedApi.getVirDev(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(IrcDevPresenter::extractDeviceList)
                .subscribe(deviceList -> {
                    thisPresenter.notifyDeviceListLoaded(deviceList);
                }, throwable -> {
                    thisPresenter.handleLoadListError(throwable);
                });
    }


    /**
     * 5.加载设备按键数据
     */
    public void loadKeyData(GetVirDevKeyDataListRequest request) {
        view.showLoading();


        IrcDevPresenter _this = this;
        // A no-data response yields an empty key map, so the success callback still runs.
        cachedApi.getVirDevKeyData(request)
                .flatMap(IrcDevPresenter::toKeyMapObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((keyDataList) -> {
                    _this.handleKeyDataList(request, keyDataList);
                }, error -> {
                    _this.handleLoadKeyError(error);
                });
    }

    //------------------------------------------------------------

    private void handleAddKeyData(Action2 action, AddVirDevKeyDataRequest request, AddVirDevKeyDataResponse response) {
        // Both success callbacks run only for a successful response; otherwise the server's code
        // and message go to showError. The loading dialog is dismissed once any response arrives.
        view.dismissLoading();

        if (response.isSuccess()) {
            if (action != null) {
                action.call(request.keyIndex, request.keyname);
            }

            if (view instanceof IrcDevListContract.KeyDataView) {
                ((IrcDevListContract.KeyDataView) view).onKeyAdded(request.keyIndex, response.keyDataId);
            }

        } else {
            view.showError(response.code, response.msg);
        }
    }

    /**
     * A request failure is reported with code -1 and the exception's message.
     */
    private void handleAddKeyError(Throwable error) {
        view.showError("-1", error.getMessage());
    }

    /**
     * Turns one delete call into a one-item observable carrying a DelVirtualDevResponse tagged
     * with the requested id, so each result can be matched to its device. Any error becomes a null
     * item, so one failure does not end the whole batch.
     */
    private Observable deleteDeviceObservable(DelVirtualDevRequest firstReq) {

        return cachedApi.deleteVirDev(firstReq).map((baseResponse) -> {
            return toDeleteResponse(firstReq, baseResponse);
        }).onErrorReturn(throwable -> null);
    }

    private static DelVirtualDevResponse toDeleteResponse(DelVirtualDevRequest firstReq, BaseResponse baseResponse) {
        return new DelVirtualDevResponse(baseResponse.code, baseResponse.msg, firstReq.id);
    }

    /**
     * Example: for 3 ids where 1 succeeds, 1 returns a failure code and 1 errors, the result is
     * successCount 1 and failCount 3 - 1 = 2, with one id in each id list. The errored call
     * arrives as null and carries no id. The clamp keeps failCount non-negative. The view is cast
     * to VirtualDeviceListView without a check, so only that kind of view may call deleteDevices.
     */
    private void handleDeleteResponses(int expectedDeleteNum, List result) {
        //统计结果
        int requestCount = expectedDeleteNum;

        int successDeleteCount = 0;

        List<String> failDeleteIds = new ArrayList<>();
        List<String> successDeleteIds = new ArrayList<>();

        for (Object o : result) {
            DelVirtualDevResponse res = (DelVirtualDevResponse) o;
            if (res != null) {
                if (res.isSuccess()) {
                    successDeleteCount++;
                    successDeleteIds.add(res.virtualId);
                } else {
                    failDeleteIds.add(res.virtualId);
                }
            }
        }

        int failDeleteCount = requestCount - successDeleteCount;
        if (failDeleteCount < 0) {
            failDeleteCount = 0;
        }

        ((IrcDevListContract.VirtualDeviceListView) view).onDevicesDeleted(successDeleteCount, failDeleteCount, successDeleteIds, failDeleteIds);


    }

    private void notifyDeviceListLoaded(List deviceList) {
        if (view instanceof IrcDevListContract.VirtualDeviceListView) {
            ((IrcDevListContract.VirtualDeviceListView) view).onDeviceListLoaded(deviceList);
        }
    }

    /**
     * On success this replaces the shared list with the server's resultlist rather than merging
     * into it; a failed response leaves the previous list in place and yields null.
     */
    private static List extractDeviceList(GetVirtualDevListResponse result) {
        if (result.isSuccess()) {
            List<VirtualDeviceInfo> nl = result.resultlist;
            IrcDevListContract.virtualDeviceList = nl;
            return nl;
        }

        return null;
    }

    private void handleLoadListError(Throwable error) {
        view.showError("-1", error.getMessage());
    }


    /**
     * Example: cmdindex 1 becomes key 0. Success yields one map, which is empty if there are no
     * keys. hasNoData yields one empty map, and any other failure becomes an error.
     */
    private static Observable<?> toKeyMapObservable(GetVirDevKeyDataListResponse result) {
        if (result.isSuccess()) {
            List<IrcDeviceKeyInfo> keyList = result.keyDataList;


            // Keys are stored under cmdindex minus one, so a later key with the same cmdindex
            // replaces the earlier one.
            ArrayMap keyMap = new ArrayMap<>();

            if (!CollectionUtils.isEmpty(keyList)) {
                for (IrcDeviceKeyInfo keyItem : keyList) {
                    //键值基于0的ArrayMap
                    keyMap.put(keyItem.cmdindex - 1, keyItem);
                }
            }

            return rx.Observable.just(keyMap);

        } else if (result.hasNoData()) {
            return rx.Observable.just(new ArrayMap<>());

        }

        return rx.Observable.error(new BaseResponseException(result));
    }

    /**
     * The loading dialog is dismissed first. Only an ArrayMap result reaches the view, and only if
     * the view is a KeyDataView; the device id passed on is the request's vrdeviceid.
     */
    private void handleKeyDataList(GetVirDevKeyDataListRequest request, Object keyMap) {

        IrcDevPresenter thisO = this;

        view.dismissLoading();

        if (keyMap instanceof ArrayMap) {
            if (view instanceof IrcDevListContract.KeyDataView) {
                ((IrcDevListContract.KeyDataView) view).onKeysLoaded(request.vrdeviceid, (ArrayMap<Integer, IrcDeviceKeyInfo>) keyMap);
            }
        } else if (keyMap instanceof BaseResponseException) {
            BaseResponseException ex = (BaseResponseException) keyMap;
            thisO.view.showError("-1", ex.getMessage());
        }
    }

    private void handleLoadKeyError(Throwable error) {
        view.showError("-1", error.getMessage());
    }

    //=============================================

    private void handleAddDeviceResponse(AddVirtualDevRequest request, Action1 action, AddVirtualDevResponse response) {

        Log.e("addVirDev", "response = " + response);

        view.dismissLoading();

        if (response.isSuccess()) {

            RxBusUtils.post2(new OldIrAddVirDevSuccessEvent(request, response));

            MeldaDorEntity meldaDorEntity = null;

            // If the returned id is already in IrcDevListContract.virtualDeviceList, only that
            // entry's name changes and no entity is built. Otherwise the request is given the new
            // id, mapped to a MeldaDorEntity, and appended as a VirtualDeviceInfo whenever the
            // mapper returns one.
            List<VirtualDeviceInfo> list = IrcDevListContract.virtualDeviceList;
            VirtualDeviceInfo itemIf = CollectionUtils.find(list, (VirtualDeviceInfo virtualDeviceInfo) -> {
                return matchesDeviceId(response, virtualDeviceInfo);
            });

            Log.e("addVirDev", "itemIf = " + itemIf);

            if (itemIf != null) {

                //当已经存在时更新内存中的名字
                itemIf.name = request.name;

            } else {

                request.id = response.virtualDevId;

                meldaDorEntity = VirtualDeviceMapper.fromAddRequest(request);

                VirtualDeviceInfo virtualDeviceInfo = VirtualDeviceMapper.toVirtualInfo(meldaDorEntity);

                if (virtualDeviceInfo != null) {
                    list.add(virtualDeviceInfo);
                }

            }

            // The callback always receives an entity carrying the server id. When the device was
            // already listed, the branch above built none, so one is built from the request here.
            if (action != null) {
                request.id = response.virtualDevId;
                MeldaDorEntity entity = meldaDorEntity;

                if (entity == null) {
                    entity = VirtualDeviceMapper.fromAddRequest(request);
                }

                action.call(entity);
            }

            // KeyDataView is checked first, so a view that implements both interfaces gets only
            // the KeyDataView callback.
            if (view instanceof IrcDevListContract.KeyDataView) {
                ((IrcDevListContract.KeyDataView) view).onDeviceAdded(response.virtualDevId);
            } else if (view instanceof IrcDevListContract.VirtualDeviceListView) {
                ((IrcDevListContract.VirtualDeviceListView) view).onDeviceAdded(response.virtualDevId);
            }
        } else {
            view.showError(response.code, response.msg);
        }
    }

    private static Boolean matchesDeviceId(AddVirtualDevResponse response, VirtualDeviceInfo virtualDeviceInfo) {
        return TextUtils.equals(virtualDeviceInfo.id, response.virtualDevId);
    }

    private void handleAddError(Throwable error) {
        view.showError("-1", error.getMessage());
    }

    //========================================================

    /**
     * 设备重名判断
     */
    public static boolean isDeviceNameExists(String name) {
        // Example: with names TV and Fan, and name Fan, the first item sets the flag to false,
        // then the second sets it to true and stops the loop. An empty list gives false. The loop
        // runs over a copy, so changes to the shared list during the loop do not disturb it.
        List<VirtualDeviceInfo> list = IrcDevListContract.virtualDeviceList;
        boolean isNameExists = CollectionUtils.isNotEmpty(list);
        if (isNameExists) {
            for (VirtualDeviceInfo item : new ArrayList<>(list)) {
                if (TextUtils.equals(item.name, name)) {
                    isNameExists = true;
                    break;
                } else {
                    isNameExists = false;
                }
            }
        }

        return isNameExists;
    }

    //========================================================

    /**
     * 学习按键红外码
     */
    public void startLearning(Action1<? super DeviceControlResponse> onResponse, Action1<Throwable> onError) {

        // The learn command goes through sendDeviceCommand, so it targets this presenter's
        // deviceId and reports through the same callbacks.
        DeviceControlRequest.Command command = new DeviceControlRequest.Command("learn1", "fafbfcfd");

        sendDeviceCommand(() -> toCommand(command), onResponse, onError);

    }

    private static DeviceControlRequest.Command toCommand(DeviceControlRequest.Command e) {
        return e;
    }


}
