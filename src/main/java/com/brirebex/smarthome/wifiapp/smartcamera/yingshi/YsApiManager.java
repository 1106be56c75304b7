/*
 * Wraps the EZOpenSDK and a set of HTTP endpoints behind one process-wide instance that handles
 * access tokens, device lists, friends, sharing, presets and sound settings. Token requests go
 * through getTokenObservable. On success getTokenAndRetObservable stores the token in LocalInfo
 * and the SDK, and the device-list and friend calls fetch a token first when none is stored.
 * Device lists are cached per user mobile in userDevicesMap, always under a lock on the map; the
 * list and share calls fill it, the lookup methods read it, and logout clears it. Callback-style
 * methods subscribe themselves, while Observable-returning methods leave subscription to the
 * caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.api.http.converter.BeanHelper;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;
import com.brirebex.smarthome.yslibrary.bean.BaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsFriendBean;
import com.videogo.exception.BaseException;
import com.videogo.main.EZPTZController;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;
import app.core.OblatixConfig;
import logging.Logger;
import app.json.CollectionUtils;
import app.json.JsonUtil;
import app.json.StringUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 萤石API操控
 */

public class YsApiManager {

    public static final String TAG = app.json.Logger.tagOf(YsApiManager.class);


    private BaseInfo mBaseInfo;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile YsApiManager mYsApiManager;

    /**
     * Passed to YsApiObservables, which performs every HTTP request made by this class.
     */
    private OkHttpClient mOkHttpClient;

    private YsApiObservables ysApiObservables;

    /**
     * Built with this manager and the shared ysApiObservables, so the cloud record searches use
     * the same HTTP client.
     */
    private YsCloundApiManager cloundApiManager;
    private YsUIHelper ysUIHelper;

    //维护当前userMonile下的 设备列表 map key 为userMobile
    private ArrayMap<String, List<DeviceUUIDInfo>> userDevicesMap;

    /**
     * The helpers are built in order because YsCloundApiManager needs the ysApiObservables created
     * just before it. LocalInfo is initialised here when absent, and AppContext.getContext() must
     * then be an Application for the cast to succeed.
     */
    private YsApiManager(OkHttpClient okHttpClient) {
        if (userDevicesMap == null) {
            userDevicesMap = new ArrayMap<>();
        } else if (!userDevicesMap.isEmpty()) {
            userDevicesMap.clear();
        }
        mOkHttpClient = okHttpClient;
        ysApiObservables = new YsApiObservables(mOkHttpClient);
        ysUIHelper = new YsUIHelper();
        cloundApiManager = new YsCloundApiManager(ysApiObservables, this);
        // getTokenAndRetObservable and logout both depend on LocalInfo.getInstance(), and
        // getTokenAndRetObservable calls it without a null check, so it must exist before any
        // token is stored.
        if (LocalInfo.getInstance() == null) {
            LocalInfo.init(((Application) AppContext.getContext()), OblatixConfig.appKey);
        }

    }

    /**
     * Only the first call's okHttpClient is used. Later calls return the existing instance and
     * ignore their argument, even when they pass a different client.
     */
    public static YsApiManager getInstance(OkHttpClient okHttpClient) {
        if (mYsApiManager == null) {
            synchronized (YsApiManager.class) {
                if (mYsApiManager == null) {
                    mYsApiManager = new YsApiManager(okHttpClient);
                }
            }
        }
        return mYsApiManager;
    }

    private void addBaseParams(FormBody.Builder builder) {
        if (mBaseInfo == null) {
            mBaseInfo = new BaseInfo();
        }
        Map<String, String> infoMaps = BeanHelper.convertBeanToMap(mBaseInfo, field1 -> {
            HttpParam httpParam = field1.getAnnotation(HttpParam.class);
            if (httpParam != null) {
                return httpParam.name();
            }
            return field1.getName();
        });
        if (!CollectionUtils.isMapEmpty(infoMaps)) {
            for (Map.Entry<String, String> stringStringEntry : infoMaps.entrySet()) {
                builder.addEncoded(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

    }

    /**
     * Shortcut that requests a token with the device clock and allows one retry using server time.
     */
    private Observable<YsBaseBean> getTokenObservable(final String userMobile) {
        return getTokenObservable(userMobile, System.currentTimeMillis(), true);
    }

    /**
     * 登录 获取 accessToken
     */
    private Observable<YsBaseBean> getTokenObservable(final String userMobile, final long timestamp, final boolean fetchTime) {
        // Requests a token for the given timestamp and parses the reply into a YsBaseBean. When
        // the result code is 10010 or 110010 and fetchTime is true, it fetches the server time and
        // requests again with fetchTime false. The false flag stops a second round, so there are
        // at most two token requests. Example: a first reply of 110010 followed by server time
        // 1700000000000 leads to one more request stamped with that value; whatever it returns is
        // final.
        return ObtainTokenHelper.getInstance().getTokenObser(userMobile, timestamp)
                .map(s -> JsonUtil.fromJson2(s, YsBaseBean.class))
                .flatMap(bean -> {
                    String code;
                    if (bean != null && bean.result != null) {
                        code = bean.result.code;
                    } else {
                        // A missing bean or result becomes code -1, which matches neither retry
                        // code, so the bean, possibly null, is emitted unchanged.
                        code = "-1";
                    }
                    //需要获取 服务器的时间
                    if ((TextUtils.equals(code, "10010") || TextUtils.equals(code, "110010"))
                            &&  //避免出现死循环
                                    fetchTime) {//获取基准时间
                        return ObtainTokenHelper.getInstance().getTimeObser()
                                .flatMap(aLong -> {
                                    // A null or zero server time gives nothing to retry with, so
                                    // the first reply is passed on.
                                    if (aLong != null && aLong != 0)
                                        return getTokenObservable(userMobile, aLong, false);
                                    return Observable.just(bean);
                                });
                    }

                    return Observable.just(bean);
                });
    }

    /**
     * Subscribes to getTokenAndRetObservable. That observable emits only true and reports every
     * failure as an error, so iMessageCallBack sees true on success and false on most failures.
     * iMessageCallBackFaild is used only by the service dialog.
     */
    public void obtainToken(final Context context, final String userMobile
            , Action1<Boolean> iMessageCallBack, Action1<Boolean> iMessageCallBackFaild) {

        getTokenAndRetObservable(userMobile).subscribe(aBoolean -> {
                    if (iMessageCallBack != null) {
                        iMessageCallBack.call(aBoolean);
                    }
                }
                , throwable -> {
                    // Error codes 110011 and 10011, when context is an Activity, open the
                    // service dialog. All other errors call iMessageCallBack with false.
                    // getToken passes a null context, so it never shows the dialog.
                    if (throwable instanceof BaseException) {
                        BaseException e = ((BaseException) throwable);
                        //没有开通服务会报这个 错误码
                        if ((e.getErrorCode() == 110011
                                || e.getErrorCode() == 10011)
                                && context instanceof Activity) {
                            showOpenYsServiceDialog(((Activity) context)
                                    , userMobile, iMessageCallBackFaild);
                            return;
                        }
                    }
                    if (iMessageCallBack != null) {
                        iMessageCallBack.call(false);
                    }
                });
    }

    /**
     * 获取 token 并返回是 获取到 token
     *
     * @return true 成功获取到
     */
    public Observable<Boolean> getTokenAndRetObservable(final String userMobile) {
        // A token counts as obtained only when the code is "200" and the token is non-empty. The
        // user name is then saved in DataManager and the token is set in both LocalInfo and
        // EZOpenSDK. Any other code becomes a BaseException with that code parsed as an int. For
        // example, reply "10011" becomes error code 10011, which obtainToken turns into the
        // service dialog.
        return getTokenObservable(userMobile, System.currentTimeMillis(), true)
                .flatMap(ysBaseBean -> {
                    if (ysBaseBean != null && ysBaseBean.result != null) {
                        String code = ysBaseBean.result.code;
                        String accessToken = ysBaseBean.getAccessToken();
                        if (TextUtils.equals("200", code)
                                && !TextUtils.isEmpty(accessToken)) {
                            DataManager.getInstance().setUserName(userMobile);
                            LocalInfo instance = LocalInfo.getInstance();
                            instance.setAccessToken(accessToken);
                            EZOpenSDK.getInstance().setAccessToken(accessToken);
                            return Observable.just(true);
                        }
                        // A code that is not numeric, such as the "-1" from a missing bean,
                        // becomes -1 here.
                        int i = StringUtil.parseIntOrDefault(code, -1);
                        return Observable.error(new BaseException(ysBaseBean.result.msg, i, null));
                    }

                    // Reached only when the parsed bean or its result is null.
                    return Observable.error(new BaseException("internel error.", null));
                });
    }

    /**
     * The consumer receives null, not an empty list, when the account has neither own nor shared
     * devices, because getDeviceListObservable returns null in that case.
     */
    public void getDeviceList(final String userMobile, @NonNull Action1<List<DeviceUUIDInfo>> consumer) {
        getDeviceList(userMobile, consumer, null);
    }

    /**
     * 首先检查会话是否存在 不存在 会先请求 accsstoken
     */
    public void getDeviceList(final String userMobile, @NonNull Action1<List<DeviceUUIDInfo>> consumer
            , Action0 onError) {
        // When the SDK instance already exists the list is fetched at once. Errors are printed and
        // then onError is called if given.
        if (EZOpenSDK.getInstance() != null)
            getDeviceListObservable(userMobile)
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(consumer, throwable -> {
                        throwable.printStackTrace();
                        if (onError != null)
                            onError.call();
                    });
        else {
            // Polls every 250 ms, starting at once, until the SDK instance is set. The
            // device list is requested only from an emission whose own check finds the instance
            // set.
            Observable.interval(0, 250, TimeUnit.MILLISECONDS)
                    .takeUntil(aLong1 -> EZOpenSDK.getInstance() != null)
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(aLong -> {
                        // The check is repeated inside the tick because takeUntil still passes on
                        // the tick whose predicate first succeeds; earlier ticks skip the request.
                        if (EZOpenSDK.getInstance() != null)
                            getDeviceListObservable(userMobile)
                                    .compose(RxUtils.schedulerTransformer())
                                    .subscribe(consumer, throwable -> {
                                        throwable.printStackTrace();
                                        if (onError != null)
                                            onError.call();
                                    });

                    }, Throwable::printStackTrace);
        }

    }

    /**
     * 从网络获取设备列表
     */
    public void getDeviceListAndCache(String userMobile) {

        // An empty mobile would create a cache entry no lookup could use, so the request is
        // skipped.
        if (TextUtils.isEmpty(userMobile)) {
            LogUtil.d(TAG, "getDeviceListAndCache userMobile 不能为空");
            return;
        }
        getDeviceList(userMobile, list -> {
            synchronized (userDevicesMap) {
                // Replaces any earlier entry for this user, including with null when the account
                // has no devices.
                userDevicesMap.put(userMobile, list);
            }

        });
    }

    /**
     * Returns null both for a user never cached and for a user whose cached list was null.
     */
    public List<DeviceUUIDInfo> getDeviceListFromCache(String userMobile) {
        synchronized (userDevicesMap) {
            return userDevicesMap.get(userMobile);
        }
    }

    /**
     * Runs deleteDevice on the io scheduler and delivers the result on the main thread. A thrown
     * BaseException becomes a text outcome: 120017 maps to the fixed message, code 0 to the
     * exception message, and any other code to "errcode:<n>", for example "errcode:5". A false
     * result from the SDK reaches consumerDesc as the text "false".
     */
    public void removdeYsDevice(String deviceSerial, Action0 consumer
            , Action1<String> consumerDesc) {
        Observable.fromCallable(() -> {
            Object outcome = null;
            try {
                EZOpenSDK sdk = EZOpenSDK.getInstance();
                outcome = sdk.deleteDevice(deviceSerial);
            } catch (BaseException e) {
                int errorCode = e.getErrorCode();
                outcome = errorCode == 120017 ? "设备已经被自己添加" : "errcode:" + errorCode;
                // Overrides the text chosen above, because error code 0 carries no useful number.
                if (errorCode == 0) {
                    outcome = e.getMessage();
                }
            }
            return outcome;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    // Only a Boolean true counts as success; error texts and false go to
                    // consumerDesc.
                    if ((o instanceof Boolean) && (Boolean) o) {
                        consumer.call();
                    } else {
                        consumerDesc.call(o.toString());
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * Wraps the SDK rename call. A BaseException thrown by the SDK reaches the subscriber as an
     * error rather than as a false value.
     */
    public Observable<Boolean> getRenameYsDevObser(String deviceSerial, String name) {
        return Observable.fromCallable(() ->
                EZOpenSDK.getInstance().setDeviceName(deviceSerial, name))
                .compose(RxUtils.schedulerTransformer());
    }

    /**
     * 重命名
     */
    public void renameYsDeviceh(String deviceSerial, String name, @NonNull Action2<Boolean, String> block) {
        // The block receives either the SDK result with an empty message, or false with the
        // error's message.
        getRenameYsDevObser(deviceSerial, name)
                .subscribe(aBoolean -> {
                    block.call(aBoolean, "");
                }, throwable -> {
                    block.call(false, throwable.getMessage());
                });

    }

    /**
     * Adds a device with its safe key. A false result reports "未知错误". Codes 120017 and 120020
     * count as success because the device is already bound to this account. Both callbacks may be
     * null.
     */
    public void addYsDevice(String deviceSerial, String safeKey
            , Action0 consumer
            , Action1<String> consumerDesc) {
        Observable.fromCallable(() ->
                EZOpenSDK.getInstance().addDevice(deviceSerial, safeKey))
                .compose(RxUtils.schedulerTransformer())
                .subscribe(aBoolean -> {
                            if (aBoolean) {
                                if (consumer != null) {
                                    consumer.call();
                                }
                            } else {
                                if (consumerDesc != null) {
                                    consumerDesc.call("未知错误");
                                }
                            }
                        }
                        , throwable -> {
                            if (throwable instanceof BaseException) {
                                BaseException e = ((BaseException) throwable);
                                final int errorCode = e.getErrorCode();
                                if (errorCode == 120017 //设备已被自己添加
                                        || errorCode == 120020 //用户已绑定该设备
                                ) {
                                    if (consumer != null) {
                                        consumer.call();
                                    }
                                    return;
                                }
                                // Falls back to the numeric code when the SDK gives no
                                // description. Throwables that are not BaseException are
                                // reported as an unknown error.
                                String errorDesc = e.getErrorInfo().description;
                                if (TextUtils.isEmpty(errorDesc)) {
                                    errorDesc = "ErrorCode: " + e.getErrorCode();
                                }
                                if (consumerDesc != null) {
                                    consumerDesc.call(errorDesc);
                                }
                            } else if (consumerDesc != null) {
                                consumerDesc.call("未知错误");
                            }
                        });
    }

    /**
     * Fetches page 0 of up to 100 own devices and page 0 of up to 100 shared devices, then appends
     * the shared ones to the own list, giving at most 200 entries. Each entry is wrapped with
     * userMobile, so cache lookups can match it by serial. Returns null when the SDK is absent or
     * both lists are empty.
     */
    private Observable<List<DeviceUUIDInfo>> getDeviceListObservable(String userMobile
            , EZOpenSDK openSdk) {
        return Observable.fromCallable(() -> {
            if (openSdk == null) {
                return null;
            }
            List<EZDeviceInfo> deviceList = openSdk.getDeviceList(0, 100);
            List<EZDeviceInfo> ezDeviceInfos = openSdk.getSharedDeviceList(0, 100);
            if (CollectionUtils.isNotEmpty(ezDeviceInfos)) {
                deviceList.addAll(ezDeviceInfos);
            }
            if (CollectionUtils.isNotEmpty(deviceList)) {
                List<DeviceUUIDInfo> list = new ArrayList<>();
                for (EZDeviceInfo ezDeviceInfo : deviceList) {
                    YsDeviceInfo ysDeviceInfo = new YsDeviceInfo(userMobile
                            , ezDeviceInfo);
                    list.add(new DeviceUUIDInfo(ysDeviceInfo));
                }
                return list;
            }
            return null;
        });
    }


    /**
     * The SDK instance is read when the observable is built, not when it is subscribed. If the SDK
     * is null now, the list comes back null even if the SDK is set before subscription. With no
     * stored token, a token is fetched first; a failed fetch arrives as an error, so the empty
     * branch is not reached by getTokenAndRetObservable's own failures.
     */
    private Observable<List<DeviceUUIDInfo>> getDeviceListObservable(String userMobile) {
        EZOpenSDK openSdk = EZOpenSDK.getInstance();
        String accesToken = EzUtils.getAccesToken();
        if (accesToken == null
                || TextUtils.isEmpty(accesToken)) { //没有token 的话 先获取token
            return getTokenAndRetObservable(userMobile)
                    .flatMap(aBoolean -> {
                        if (aBoolean) {
                            return getDeviceListObservable(userMobile, openSdk)
                                    .compose(RxUtils.schedulerTransformer());
                        }
                        return Observable.empty();
                    });
        }
        return getDeviceListObservable(userMobile, openSdk);
    }

    /**
     * Looks up one device by serial in both the cache and a fresh network list, and emits the
     * first non-null match from either. If neither finds it, the result is null.
     */
    public Observable<DeviceUUIDInfo> getOnlineEzdeviceInfo(String userMobile, String deviceSerial) {
        Observable<DeviceUUIDInfo> fromDb = Observable.fromCallable(() -> {
            synchronized (userDevicesMap) {
            // The lock is held for the whole search so a concurrent put or logout clear cannot
            // change the list mid-search.
            if (!CollectionUtils.isMapEmpty(userDevicesMap)) {
                final List<DeviceUUIDInfo> userDevices = userDevicesMap.get(userMobile);
                return CollectionUtils.find(userDevices, o -> {
                    IDeviceInfo deviceInfo = o.deviceInfo;
                    if (deviceInfo instanceof YsDeviceInfo) {
                        return TextUtils.equals(((YsDeviceInfo) deviceInfo).getData().getDeviceSerial(),
                                deviceSerial);
                    }
                    return false;
                });
            }
            return null;
            }
        });
        Observable<DeviceUUIDInfo> fromNetwork =
                getDeviceListObservable(userMobile)
                        .map(deviceUUIDInfos -> {
                            return CollectionUtils.find(deviceUUIDInfos, o -> {
                                IDeviceInfo deviceInfo = o.deviceInfo;
                                if (deviceInfo instanceof YsDeviceInfo) {
                                    return TextUtils.equals(((YsDeviceInfo) deviceInfo).getData().getDeviceSerial(),
                                            deviceSerial);
                                }
                                return false;
                            });

                        })
                        .doOnNext(deviceUUIDInfo -> Logger.logInfo("getOnlineEzdeviceInfo from cache..."));
        // firstOrDefault with a non-null predicate skips the null emitted by a missed lookup and
        // takes the first match from either source, whichever arrives first. It falls back to null
        // once both have completed without a match.
        return Observable.merge(fromNetwork
                , fromDb)
                .compose(RxUtils.schedulerTransformer())
                .firstOrDefault(null, deviceUUIDInfo -> deviceUUIDInfo != null);

    }

    /**
     * Synchronous, cache-only lookup by serial. It returns null when the user's list was never
     * cached, and it makes no network request.
     */
    public YsDeviceInfo getEZDeviceInfo(String userMobile, String deviceSerial) {
        List<DeviceUUIDInfo> userDevices = getDeviceListFromCache(userMobile);
        if (!CollectionUtils.isEmpty(userDevices)) {
            DeviceUUIDInfo match = CollectionUtils.find(userDevices, o -> {
                IDeviceInfo deviceInfo = o.deviceInfo;
                if (deviceInfo instanceof YsDeviceInfo) {
                    return TextUtils.equals(((YsDeviceInfo) deviceInfo).getData().getDeviceSerial(),
                            deviceSerial);
                }
                return false;
            });
            if (match != null) {
                return (YsDeviceInfo) match.deviceInfo;
            }
        }
        return null;
    }

    /**
     * The null context means obtainToken never opens the service dialog here, and there is no
     * separate failure callback.
     */
    public void getToken(String userMobile, Action1<Boolean> consumer) {
        obtainToken(null, userMobile, consumer, null);

    }

    /**
     * Clears the cache, the saved user name and the LocalInfo token. EZOpenSDK logout then runs in
     * the background, but only when LocalInfo exists. The SDK instance is checked again inside the
     * task because it runs later.
     */
    public void logout() {
        synchronized (userDevicesMap) {
            if (!CollectionUtils.isMapEmpty(userDevicesMap)) {
                userDevicesMap.clear();
            }
        }
        DataManager.getInstance().setUserName("");
        LocalInfo instance = LocalInfo.getInstance();
        if (instance != null) {
            instance.setAccessToken("");
            RxUtils.runInBackground(0L, () -> {
                if (EZOpenSDK.getInstance() != null) {
                    EZOpenSDK.getInstance().logout();
                }
            });
        }
    }


    /**
     * Emits the switch's enable value as an int. The code must be "200" and data.enable present;
     * otherwise it emits a BaseException with code -1.
     */
    public Observable<Integer> getWifiSoundStatus(String deviceSerial) {
        Map<String, String> params = new ParamsBuilder()
                .addToken()
                .add("deviceSerial", deviceSerial)
                .build();

        return ysApiObservables.getJsonObjObser("/api/lapp/device/sound/switch/status"
                , params)
                .flatMap(jsonObject -> {
                    String code = JsonUtil.getValue(jsonObject, "code", String.class);
                    if (TextUtils.equals(code, "200")) {
                        JsonElement data = JsonUtil.getJsonElement(jsonObject, "data");
                        JsonObject jsondata = data.getAsJsonObject();
                        Number enable = JsonUtil.getValue(jsondata, "enable", Number.class);
                        if (enable != null) {
                            return Observable.just(enable.intValue());
                        }

                    }

                    return Observable.error(new BaseException("未知错误", -1, null));
                });
    }

    /**
     * Sends status as its decimal text. The reply is parsed into a BaseBean without checking its
     * code, so callers must inspect it.
     */
    public Observable<BaseBean> setWifiSoundStatus(String deviceSerial, int status) {

        Map<String, String> params = new ParamsBuilder()
                .addToken()
                .add("deviceSerial", deviceSerial)
                .add("enable", status + "")
                .build();
        return ysApiObservables.getObjObser("/api/lapp/device/sound/switch/set"
                , params, BaseBean.class);
    }

    /**
     * 获取好友列表
     */
    public Observable<List<YsFriendBean>> getFriendList() {
        // Requests only the first page of 10 friends, so a friend beyond the tenth is not
        // returned. Any non-200 code becomes whatever error BaseBean.throwsIfNeed produces.
        Map<String, String> parms = new ParamsBuilder()
                .addToken()
                .add("pageStart", "0")
                .add("pageSize", "10")
                .build();
        return ysApiObservables.getJsonObjObser("/api/lapp/friend/list"
                , parms)
                .flatMap(jsonObject -> {
                    BaseBean baseBean = new BaseBean(jsonObject);
                    if (TextUtils.equals("200", baseBean.code)) {
                        return Observable.just
                                (JsonUtil.listFromJsonArray(YsFriendBean.class
                                        , jsonObject.get("data").getAsJsonArray()));
                    }
                    return Observable.error(baseBean.throwsIfNeed());
                });
    }

    public Observable<String> addFriend(String phone) {
        String accesToken = EzUtils.getAccesToken();
        if (accesToken == null) {
            getTokenAndRetObservable(AppApplication.getInstance().getLoginName());
        }
        // defer delays building the parameters until subscription, so addToken reads the token
        // after the token fetch below has run, not the empty one from when addFriend was called.
        Observable<String> netWorkObse = Observable.defer(() -> ysApiObservables
                .getJsonObjObser("/api/lapp/friend/add"
                        , new ParamsBuilder()
                                .addToken()
                                .add("phone", phone)
                                .build()))
                .flatMap(jsonObject -> {
                    // A 200 reply without data falls through to the error at the end, surfacing as
                    // a BaseException with code 200 and the reply's msg.
                    String stringCode = jsonObject.get("code").getAsString();
                    if (TextUtils.equals("200", stringCode)) {//添加成功
                        if (jsonObject.has("data")) {
                            return Observable.just(jsonObject.get("data")
                                    .getAsJsonObject()
                                    .get("friendId")
                                    .getAsString());
                        }
                    } else if (TextUtils.equals("20103", stringCode)) {//好友已经存在

                        // For an existing friend, the friendId is taken from the first page of the
                        // friend list by matching phone. It is null when that friend is not among
                        // the first 10.
                        return getFriendList()
                                .map(ysFriendBeen -> {
                                    YsFriendBean ysFriendBean = CollectionUtils.find(ysFriendBeen, yeb -> TextUtils.equals(yeb.phone, phone));
                                    if (ysFriendBean != null) {
                                        return ysFriendBean.friendId;
                                    }
                                    return null;
                                });
                    }
                    int code = StringUtil.parseIntOrDefault(stringCode, -1);
                    return Observable.error(new BaseException(jsonObject.get("msg").getAsString(), code, null));
                }).doOnNext(s -> {
                    Logger.logDebug("friendId::\t" + s);
                });

        // The token is read once, when addFriend is called. Only null triggers a fetch; an empty
        // token goes straight to the request.
        return Observable.just(EzUtils.getAccesToken())
                .flatMap(accesToken1 -> {
                    if (accesToken1 == null) {
                        return getTokenAndRetObservable(AppApplication.getInstance().getLoginName())//主动 获取一次 accessToken
                                .flatMap(aBoolean -> {

                                    if (aBoolean) {
                                        return netWorkObse;
                                    }
                                    return Observable.error(new IllegalArgumentException("accsstoken == null"));
                                });
                    }
                    return netWorkObse;
                });
    }


    /**
     * Recovers the device serial by removing the UUIDA prefix when deviceId starts with one of the
     * four listed prefixes. For example, an ATARW4A2 prefix followed by "ABC123" gives "ABC123".
     * Any other id keeps "-1", which matches no cached device, so the share ends in the
     * IllegalArgumentException below.
     */
    public Observable<BaseBean> shareDeviceToaFriend(
            String friendId
            , String deviceId
            , DeviceShareRequest.InShareListBean dataOfInShareList
    ) {
        String userMobile = AppApplication.getInstance().getLoginName();
        String deviceSerial = "-1";
        if (deviceId.startsWith(UUIDA.ATARW4A2.uuidAStr)
                || deviceId.startsWith(UUIDA.ATARW4A3.uuidAStr)
                || deviceId.startsWith(UUIDA.ATARW4A5.uuidAStr)
                || deviceId.startsWith(UUIDA.ATARW4A6.uuidAStr)
        ) {
            UUIDA uuidA = UUIDA.getUuidA(deviceId);
            deviceSerial = deviceId.replace(uuidA.uuidAStr, "");
        }
        YsDeviceInfo ezDeviceInfo = getEZDeviceInfo(userMobile, deviceSerial);
        Observable<YsDeviceInfo> result;
        // On a cache miss, the whole list is fetched again, stored for the logged-in user
        // (replacing any earlier entry), and searched once more.
        if (ezDeviceInfo == null) {//如果没有
            final String finalUserMobile = AppApplication.getInstance().getLoginName();
            String finalDeviceSerial = deviceSerial;
            result = getDeviceListObservable(finalUserMobile)
                    .compose(RxUtils.schedulerTransformer())
                    .flatMap((Func1<List<DeviceUUIDInfo>, Observable<YsDeviceInfo>>) deviceUUIDInfos -> {
                        synchronized (userDevicesMap) {
                            userDevicesMap.put(finalUserMobile, deviceUUIDInfos);
                        }
                        return Observable.just(getEZDeviceInfo(finalUserMobile
                                , finalDeviceSerial));
                    })
                    .compose(RxUtils.schedulerTransformer());
        } else {
            result = Observable.just(ezDeviceInfo);
        }

        String finalDeviceSerial = deviceSerial;
        // A device still not found becomes an error rather than a request. Otherwise the camera
        // JSON is built from the SDK data and the share entry, and the serial is sent as
        // shareDeviceJson.
        return result.flatMap((Func1<YsDeviceInfo, Observable<BaseBean>>) ysDeviceInfo -> {
            if (ysDeviceInfo == null) {
                return Observable.error(new IllegalArgumentException(" YsDeviceInfo wat null!"));
            }
            EZDeviceInfo deviceData = ysDeviceInfo.getData();
            Map<String, String> params = new ParamsBuilder()
                    .addToken()
                    .add("friendId", friendId)
                    .add("shareName", "分享摄像头")
                    .add("shareCameraJson", YsShareUtils.deviceShare(deviceData, dataOfInShareList).toString())
                    .add("shareDeviceJson", finalDeviceSerial)
                    .build();

            return ysApiObservables
                    .getObjObser("/api/lapp/share/add"
                            , params, BaseBean.class);
        });
    }

    /**
     * 清除 预制点
     *
     * @param deviceSerial 摄像头唯一序列码
     * @param channelNo    通道号（DVR/NVR中的通道号）
     * @param index        预制点索引
     */
    public Observable<ApiResult> clearPresentCode(String deviceSerial, int channelNo, int index) {

        // index here is the preset number on the device, as passed in by the caller.
        // addPresentCode passes the value stored in DataManager, not its own slot index.
        Map<String, String> params = new ParamsBuilder()
                .addToken()
                .add("deviceSerial", deviceSerial)
                .add("channelNo", channelNo + "")
                .add("index", index + "")
                .build();

        return ysApiObservables.getObjObser("/api/lapp/device/preset/clear"
                , params, ApiResult.class);
    }

    /**
     * Moves the camera to the given preset. Codes 200 and 60010 both show the success toast. Any
     * other code shows "code:msg", for example "60020:msg text". A null result shows nothing, and
     * request errors are only printed.
     */
    public void commitPresentCode(String deviceSerial, int channelNo, int index) {
        Map<String, String> params = new ParamsBuilder()
                .addToken()
                .add("deviceSerial", deviceSerial)
                .add("channelNo", channelNo + "")
                .add("index", index + "")
                .build();

        ysApiObservables.getObjObser("/api/lapp/device/preset/move"
                , params, ApiResult.class)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(apiResult -> {
                    if (apiResult == null)
                        return;
                    int code = apiResult.code;
                    if (code == 200
                            || code == 60010) {
                        ToastUtils.showShortToast(AppContext.getString2(R.string.str_ys_commit_preset_success));
                    } else {
                        ToastUtils.showShortToast(apiResult.code + ":" + apiResult.msg);
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * 添加 预制点
     */
    public void addPresentCode(String deviceSerial, int channelNo, int index) {

        // Adds a preset for a local slot index, clearing the slot's previous device preset first.
        // If the add still returns 60008 and DataManager holds a preset number from 1 to 12 for
        // this slot, that preset is cleared and the add is tried once more without a pre-clear. A
        // failed clear is shown instead. Only code 200 gives the success toast.
        addPresentCodeObservable(deviceSerial, channelNo, index, true)
                .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                    @Override
                    public Observable<ApiResult> call(ApiResult apiResult) {
                        if (apiResult == null)
                            return Observable.error(new IllegalArgumentException("ApiResult was null."));
                        if (apiResult.code == 60008) {
                            int pre = DataManager.getInstance().getPresentCode(deviceSerial, index);
                            if (pre >= 1 && pre <= 12) {/*clear present code exist*/
                                return YsApiManager.this.clearPresentCode(deviceSerial, channelNo, pre)
                                        .flatMap(new Func1<ApiResult, Observable<ApiResult>>() {
                                            @Override
                                            public Observable<ApiResult> call(ApiResult clearResult) {
                                                if (clearResult.code == 200) {
                                                    return addPresentCodeObservable(deviceSerial, channelNo, index, false);
                                                }
                                                return Observable.just(clearResult);
                                            }
                                        });
                            }
                        }
                        return Observable.just(apiResult);
                    }
                })
                .compose(RxUtils.schedulerTransformer())
                .subscribe(apiResult -> {
                    if (apiResult == null)
                        return;
                    if (apiResult.code == 200) {
                        ToastUtils.showShortToast(AppContext.getString2(R.string.add_present_code_text_success));
                    } else {
                        ToastUtils.showShortToast(apiResult.code + ":" + apiResult.msg);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The add request sends no index; the device picks one. On code 200 its data.index is saved as
     * the preset for (deviceSerial, index). For example, with 3 stored for slot 1 and
     * tryDeadpation true: preset 3 is cleared, slot 1 is set to -1, then the add runs and a
     * returned index 5 is saved for slot 1. A stored value outside 0 to 12 skips the clear.
     */
    private Observable<ApiResult> addPresentCodeObservable(String deviceSerial, int channelNo, int index, boolean tryDeadpation) {
        Map<String, String> params = new ParamsBuilder()
                .addToken()
                .add("deviceSerial", deviceSerial)
                .add("channelNo", channelNo + "")
                .build();

        Observable<ApiResult> ysApiResultObservable = ysApiObservables.getJsonObjObser("/api/lapp/device/preset/add"
                , params)
                .map(jsonObject -> {
                    // A missing body or non-primitive code yields a null ApiResult, which
                    // addPresentCode turns into an IllegalArgumentException.
                    if (jsonObject == null || jsonObject.get("code").isJsonPrimitive() == false)
                        return null;
                    ApiResult apiResult = new ApiResult();
                    apiResult.code = jsonObject.get("code").getAsInt();
                    apiResult.msg = jsonObject.get("msg").getAsString();
                    if (apiResult.code == 200) {
                        JsonObject dataObj = null;
                        if (jsonObject.has("data")) {
                            dataObj = jsonObject.get("data")
                                    .getAsJsonObject();
                        }
                        if (dataObj != null) {
                            int i = dataObj.get("index")
                                    .getAsInt();
                            DataManager.getInstance()
                                    .savePresentCode(deviceSerial, index, i);
                        }
                    }
                    return apiResult;
                });


        // ysApiResultObservable is only assembled above, so the add request runs only when a
        // branch here returns it. A failed clear returns the clear result without adding.
        return Observable.just(tryDeadpation)
                .flatMap(aBoolean -> {
                    if (aBoolean == false) {//addPresentCode first
                        return ysApiResultObservable;
                    }
                    int pre = DataManager.getInstance().getPresentCode(deviceSerial, index);
                    if (pre < 0 || pre > 12) {
                        return ysApiResultObservable;
                    }
                    return clearPresentCode(deviceSerial, channelNo, pre)
                            .flatMap(clearResult -> {
                                if (clearResult.code == 200) {
                                    DataManager.getInstance().savePresentCode(deviceSerial, index, -1);
                                    return ysApiResultObservable;
                                }
                                return Observable.just(clearResult);
                            });
                });
    }

    /**
     * 摄像机画面翻转
     *
     * @param deviceSerial 摄像机序列号
     * @param channelNo    通道号
     * @throws BaseException 控制结果不为 100 时抛出
     */
    public void controlVideoFlip(String deviceSerial, int channelNo) throws BaseException {
        // Sends the flip command only when the SDK's flip command value equals 4; otherwise i
        // stays 0. Any control result other than 100, including that 0, is thrown as a
        // BaseException carrying the result as its code.
        EZPTZController ezptzController = new EZPTZController(deviceSerial, channelNo);
        int i = 0;
        int command = EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip.getCommand();
        if (command == 4) {
            i = ezptzController.ptzControl(EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip.getCommand(), "CENTER", 0, 0);
        }
        if (i != 100) {
            throw new BaseException("", i);
        }
    }

    /**
     * 检索最近3天的录像文件
     */
    public Observable<List<EzDayRecordFile>> searchRecentThreeDayFile(String userMobile, int callType, long callTime
            , final boolean canFetchData) {
        // Delegates to the cloud manager, which was created with this instance and the shared HTTP
        // helper.
        return cloundApiManager.searchRecentThreeDayFile(userMobile, callType, callTime, canFetchData);
    }


    /**
     * 从网络获取三天的数据
     */
    public Observable<List<EzDayRecordFile>> searchRecentThreeDayFileByClound(
            String userMobile, int callType, boolean canFetchData) {
        // Delegates the network-only three-day search to the cloud manager, passing canFetchData
        // through unchanged.
        return cloundApiManager.searchRecentThreeDayFileByClound(userMobile, callType, canFetchData);
    }


    public YsCloundApiManager getCloundApiManager() {
        return cloundApiManager;
    }

    public YsApiObservables getYsApiObservables() {
        return ysApiObservables;
    }

    /**
     * 开通萤石服务
     */
    public void showOpenYsServiceDialog(Activity activity, String userMobile
            , Action1<Boolean> iMessageCallBack) {
        // Delegates to YsUIHelper. obtainToken passes its iMessageCallBackFaild here, so that
        // callback is reached only through this dialog.
        ysUIHelper.showOpenYsServiceDialog(activity, userMobile, iMessageCallBack);
    }


}
