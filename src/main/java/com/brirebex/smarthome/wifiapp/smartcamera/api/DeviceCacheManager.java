/*
 * Keeps one process-wide manager that caches device lists per account string and wraps EZ Open SDK
 * calls and Open API HTTP requests as RxJava 1 Observables. The first getInstance call fixes the
 * OkHttpClient, which the API client and the blocking addPreset request both use. Device lists
 * come from getDeviceListObservable, which makes sure a token exists before querying the SDK.
 * refreshDeviceCache stores them in deviceCache, and findDeviceInfo and findCachedDevice read them
 * from there. Preset handling stores server-assigned preset indexes in SettingsCache, keyed by the
 * caller's slot number, so a later add can clear the old preset first.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.ResUtils;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.SettingsCache;
import com.brirebex.smarthome.wifiapp.smartcamera.model.ApiResult;
import com.brirebex.smarthome.wifiapp.smartcamera.model.ObtainTokenHelper;
import com.brirebex.smarthome.yslibrary.bean.BaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;
import com.brirebex.smarthome.yslibrary.bean.YsFriendBean;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class DeviceCacheManager {
  public static final String TAG = LogUtils.getTag(DeviceCacheManager.class);

  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a reference
   * to a partly constructed manager.
   */
  private static volatile DeviceCacheManager instance;

  /**
   * Maps an account string, as passed to putDevices or getCachedDevices, to that account's device
   * list. A missing key yields null rather than an empty list.
   */
  private androidx.collection.ArrayMap<String, List<DeviceUUIDInfo>> deviceCache;
  private OkHttpClient httpClient;
  /**
   * Created lazily on the first addSignedParams call and reused for every later signed request.
   */
  private BaseInfo baseInfo;

  private OblatixApiClient apiClient;
  private PlaybackController shareDelegate;
  private CloudRecordFileManager recordManager;

  private DeviceCacheManager(OkHttpClient okHttpClient) {
    if (deviceCache == null)
      deviceCache = new androidx.collection.ArrayMap<>();
    else if (!deviceCache.isEmpty())
      deviceCache.clear();

    this.httpClient = okHttpClient;

    // The record manager is built after apiClient because it receives both that client and this
    // manager.
    this.apiClient = new OblatixApiClient(httpClient);
    this.shareDelegate = new PlaybackController();
    this.recordManager = new CloudRecordFileManager(apiClient, this);
  }

  /**
   * The client argument only matters on the very first call. Later calls return the existing
   * instance and ignore whatever client they pass.
   */
  public static DeviceCacheManager getInstance(OkHttpClient httpClient) {
    if (instance == null) {
      synchronized (DeviceCacheManager.class) {
        if (instance == null) {
          instance = new DeviceCacheManager(httpClient);
        }
      }
    }

    return instance;
  }

  static Boolean isDeviceFound(DeviceUUIDInfo info) {
    return info != null;
  }

  /**
   * The tick value is ignored. The result depends only on whether EZOpenSDK currently has an
   * instance, so it stays true until the SDK is initialised.
   */
  static Boolean isSdkNotReady(Long tick) {
    return EZOpenSDK.getInstance() == null;
  }

  /**
   * Yields false for any device info that is not a YsDeviceInfo. TextUtils.equals also treats a
   * null serial on both sides as a match.
   */
  static Boolean matchesSerial(String serial, DeviceUUIDInfo info) {
    return info.deviceInfo instanceof YsDeviceInfo
        ? Boolean.valueOf(TextUtils.equals(((YsDeviceInfo) info.deviceInfo).getData().getDeviceSerial(), serial))
        : Boolean.valueOf(false);
  }

  static Boolean isFriendPhone(String phone, YsFriendBean bean) {
    return TextUtils.equals(bean.phone, phone);
  }

  /**
   * Returns null when no friend in the list has this phone. When several match, ListUtils.find
   * decides which one is returned.
   */
  static String findFriendId(String phone, List list) {
    YsFriendBean bean = (YsFriendBean) ListUtils.find(list, FriendBeanFunc.create(phone));
    return bean != null ? bean.friendId : null;
  }

  /**
   * The HttpParam annotation's name wins when present. An unannotated field named "foo" maps to
   * "foo".
   */
  static String getParamName(Field field) {
    HttpParam annotation = field.getAnnotation(HttpParam.class);
    return annotation != null ? annotation.name() : field.getName();
  }

  /**
   * 查询自己的设备和分享给自己的设备
   */
  static List queryDeviceList(EZOpenSDK sdk, String mobile) throws Exception {
    List deviceList = sdk.getDeviceList(0, 100);
    List<EZDeviceInfo> sharedDeviceList = sdk.getSharedDeviceList(0, 100);
    if (ListUtils.isNotEmpty(sharedDeviceList)) {
      deviceList.addAll(sharedDeviceList);
    }
    List list;
    if (ListUtils.isNotEmpty(deviceList)) {
      list = new ArrayList<>();
      for (EZDeviceInfo info : (List<EZDeviceInfo>) deviceList) {
        YsDeviceInfo ysDeviceInfo = new YsDeviceInfo(mobile, info);
        list.add(new DeviceUUIDInfo(ysDeviceInfo));
      }
    } else {
      list = null;
    }
    return list;
  }

  /**
   * Only the string code "200" counts as success. Any other code becomes an error built by
   * throwsIfNeed, so subscribers see onError instead of an empty list.
   */
  static Observable parseFriendList(JsonObject json) {
    BaseBean bean = new BaseBean(json);
    return TextUtils.equals("200", bean.code)
        ? Observable.just(JsonUtils.listFromJsonArray(YsFriendBean.class, json.get("data").getAsJsonArray()))
        : Observable.error(bean.throwsIfNeed());
  }

  /**
   * 保存token，有效期记为7天
   */
  static Observable saveAccessToken(YsBaseBean bean) {
    Observable observable;
    if (bean.result != null) {
      String code = bean.result.code;
      String accessToken = bean.getAccessToken();
      if (TextUtils.equals("200", code) && !TextUtils.isEmpty(accessToken)) {
        LocalInfo.getInstance().setAccessToken(accessToken);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        LocalInfo.getInstance().setTokenExpire((int) (calendar.getTimeInMillis() / 1000L));
        observable = Observable.just(Boolean.valueOf(true));
      } else {
        int codeInt = ParseUtils.parseIntOrDefault(code, -1);
        observable = Observable.error(new BaseException(bean.result.msg, codeInt, null));
      }
    } else {
      observable = Observable.error(new BaseException("internel error.", null));
    }
    return observable;
  }

  /**
   * A null result shows nothing. Any code other than 200 is shown raw as "code:msg".
   */
  static void showCommitPresetResult(ApiResult result) {
    if (result != null) {
      if (result.code == 200) {
        ToastUtils.showToast(ResUtils.getString(com.brirebex.smarthome.wifiapp.R.string.commit_present_code_success));
      } else {
        ToastUtils.showToast(result.code + ":" + result.msg);
      }
    }
  }

  /**
   * The stack trace is printed before the optional fallback runs, so the fallback fires on every
   * error.
   */
  static void onLoadError(Action0 action, Throwable e) {
    e.printStackTrace();
    if (action != null) {
      action.call();
    }
  }

  /**
   * The flag is unboxed, so it must not be null. A false result reports a fixed generic message
   * through err.
   */
  static void onBindResult(Action0 next, Action1 err, Boolean success) {
    if (success) {
      if (next != null) {
        next.call();
      }
    } else if (err != null) {
      err.call("未知错误");
    }
  }

  /**
   * Codes from 100000 to 199999 are reduced by 100000, so 120017 becomes 20017 and is handled as
   * success through next. 20013 reports that someone else already added the device, and other
   * codes report "errcode:N". Throwables that are not BaseException invoke neither callback.
   */
  static void onBindError(Action0 next, Action1 err, Throwable e) {
    if (e instanceof BaseException) {
      int errorCode = ((BaseException) e).getErrorCode();
      if (errorCode >= 100000 && errorCode < 200000) {
        errorCode -= 100000;
      }
      if (errorCode == 20017) {
        if (next != null) {
          next.call();
        }
      } else {
        String message = errorCode == 20013 ? "设备已经被别人添加"
            : "errcode:" + errorCode;
        if (err != null) {
          err.call(message);
        }
      }
    }
  }

  static void notifyResult(Action1 action, Boolean result) {
    if (action != null) {
      action.call(result);
    }
  }

  /**
   * Returns null when no element matches the serial or the list is empty.
   */
  static DeviceUUIDInfo findBySerial(String serial, List list) {
    return (DeviceUUIDInfo) ListUtils.find(list, DeviceInfoFunc.create(serial));
  }

  static Boolean isSameSerial(String serial, DeviceUUIDInfo info) {
    return info.deviceInfo instanceof YsDeviceInfo
        ? Boolean.valueOf(TextUtils.equals(((YsDeviceInfo) info.deviceInfo).getData().getDeviceSerial(), serial))
        : Boolean.valueOf(false);
  }

  /**
   * The device argument is ignored; this only logs that the cache served the lookup.
   */
  static void logCacheHit(DeviceUUIDInfo info) {
    Logger.debug("getOnlineEzdeviceInfo from cache...");
  }

  static void showAddPresetResult(ApiResult result) {
    if (result != null) {
      if (result.code == 200) {
        ToastUtils.showToast(ResUtils.getString(com.brirebex.smarthome.wifiapp.R.string.add_present_code_text_success));
      } else {
        ToastUtils.showToast(result.code + ":" + result.msg);
      }
    }
  }

  /**
   * Same behaviour as onLoadError: print the trace, then run the optional fallback.
   */
  static void onRetryLoadError(Action0 action, Throwable e) {
    e.printStackTrace();
    if (action != null) {
      action.call();
    }
  }

  static Boolean hasSerial(String serial, DeviceUUIDInfo info) {
    return info.deviceInfo instanceof YsDeviceInfo
        ? Boolean.valueOf(TextUtils.equals(((YsDeviceInfo) info.deviceInfo).getData().getDeviceSerial(), serial))
        : Boolean.valueOf(false);
  }

  /**
   * A synchronous SDK call that throws on failure, so it must run off the main thread.
   */
  static Boolean renameDevice(String deviceSerial, String name) throws Exception {
    return EZOpenSDK.getInstance().setDeviceName(deviceSerial, name);
  }

  /**
   * A synchronous SDK call whose exceptions carry the SDK error code that onBindError inspects.
   */
  static Boolean addDevice(String deviceSerial, String code) throws Exception {
    return EZOpenSDK.getInstance().addDevice(deviceSerial, code);
  }

  static void logoutSdk() {
    EZOpenSDK.getInstance().logout();
  }

  static void logFriendId(String friendId) {
    Logger.log("friendId::\t" + friendId);
  }

  static YsBaseBean parseBaseBean(String json) {
    return JsonUtils.fromJson(json, YsBaseBean.class);
  }

  /*
   * 移动到预置点
   * @param deviceSerial  设备的序列号
   * @param channelNo     通道
   * @param index         预置点序号
   * */
  public void moveToPreset(String deviceSerial, int channelNo, int index) {
    Map<String, String> params = new ParamsBuilder()
        .addAccessToken()
        .add("deviceSerial", deviceSerial)
        .add("channelNo", "" + channelNo)
        .add("index", "" + index)
        .build();
    apiClient.requestAs("/api/lapp/device/preset/move", params, ApiResult.class)
        .compose(RxHelper.ioToMainTransformer())
        .subscribe(ApiResultLogger.getInstance(), ErrorPrinter.getInstance());
  }

  /**
   * 获取当前的token是否有效
   *
   * @return true则有效
   */
  public Observable<Boolean> checkTokenValid(String serial) {
    // Requests a token with forceRefresh true, passing the current time in milliseconds as the
    // timestamp argument. The resulting bean is then turned into the Boolean by BaseBeanMapper.
    long expiredAt = System.currentTimeMillis();
    return this.obtainTokenObservable(serial, expiredAt, true)
        .flatMap(BaseBeanMapper.getInstance());
  }

  /**
   * 获取云端录像
   *
   * @param serial    设备的序列号
   * @param channelNo 通道
   */
  public Observable<List<EzDayRecordFile>> listRecordsByTime(String serial,
                                                             int channelNo,
                                                             long timeInMillis,
                                                             boolean forceRefresh) {
    return recordManager.queryRecords(serial, channelNo, timeInMillis, forceRefresh);
  }

  /*
   * @param serial        设备序列号
   * @param channelNo     通道
   * @param forceRefresh  强制刷新
   * */
  public Observable<List<EzDayRecordFile>> listRecords(String serial, int channelNo, boolean forceRefresh) {
    return recordManager.searchRecordsByDate(serial, channelNo, forceRefresh);
  }

  /**
   * 添加预置点，forceLoad 时先处理已保存的序号
   *
   * @param index 预置点序号
   */
  private Observable<ApiResult> fetchPresetRecords(String deviceSerial, int channelNo, int index, boolean forceLoad) {
    if (forceLoad) {
      int oldIndex = SettingsCache.getInstance().getIntSetting(index);
      if (oldIndex >= 0 && oldIndex <= 12) {
        return requestFriendAdd(deviceSerial, channelNo, oldIndex).flatMap(ApiResultMapper.of(this, index, deviceSerial, channelNo));
      }
    }
    return Observable.fromCallable(CountQuery.of(this, deviceSerial, channelNo, index));
  }

  /**
   * The token fetch result is mapped to a String, then flatMapped by ResultMapper, which receives
   * forceRefresh and the serial.
   */
  private Observable<YsBaseBean> obtainTokenObservable(String serial, long expiredAt, boolean forceRefresh) {
    return ObtainTokenHelper.getInstance().getTokenObser(serial, expiredAt)
        .map(StringMapper.getInstance())
        .flatMap(ResultMapper.of(this, forceRefresh, serial));
  }

  private Observable<List<DeviceUUIDInfo>> fetchDeviceListObservable(String mobile, EZOpenSDK ezopenSDK) {
    // fromCallable defers the SDK query until subscription, so the blocking list calls happen on
    // whichever thread the subscriber chooses.
    return Observable.fromCallable(SdkCallTask.of(ezopenSDK, mobile));
  }

  /**
   * Turns the fields of the shared BaseInfo into name/value pairs and adds them with addEncoded,
   * meaning OkHttp sends them without escaping them again. An empty map adds nothing.
   */
  private void addSignedParams(FormBody.Builder builder) {
    if (baseInfo == null) {
      baseInfo = new BaseInfo();
    }
    Map<String, String> params =
        com.brirebex.smarthome.api.codec.FieldMapper.toMap(baseInfo, FieldMapper.getInstance());

    if (!ListUtils.isEmpty(params)) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        builder.addEncoded(entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * 获取设备列表
   */
  private Observable<List<DeviceUUIDInfo>> getDeviceListObservable(String mobile) {
    EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();

    String accessToken = CameraUtils.getAccessToken();
    if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
      return fetchDeviceListObservable(mobile, ezOpenSDK);
    } else {
      return checkTokenValid(mobile).flatMap(BooleanFunc.create(this, mobile, ezOpenSDK));
    }
  }

  /**
   * 从缓存中获取device
   *
   * @param ezDeviceSerial 设备序列号
   */
  public YsDeviceInfo findDeviceInfo(String userMobile, String ezDeviceSerial) {
    List<DeviceUUIDInfo> deviceList = getCachedDevices(userMobile);
    if (!ListUtils.isEmpty(deviceList)) {
      DeviceUUIDInfo deviceUUIDInfo = ListUtils.find(deviceList, UuidInfoFilter.of(ezDeviceSerial));
      if (deviceUUIDInfo != null) {
        return (YsDeviceInfo) deviceUUIDInfo.deviceInfo;
      }
    }

    return null;
  }

  public CloudRecordFileManager getRecordManager() {
    return recordManager;
  }

  public List<DeviceUUIDInfo> getCachedDevices(String account) {
    return deviceCache.get(account);
  }

  /**
   * After a successful clear, the slot is marked -1 so it no longer points at a stored preset. The
   * add is then repeated with forceLoad false, so it cannot loop back into another clear. A failed
   * clear is passed through unchanged.
   */
  Observable handlePresetAddResult(int index, String deviceSerial, int channelNo, ApiResult apiResult) {
    Observable observable;
    if (apiResult.code == 200) {
      SettingsCache.getInstance().putIntSetting(index, -1);
      observable = this.fetchPresetRecords(deviceSerial, channelNo, index, false);
    } else {
      observable = Observable.just(apiResult);
    }

    return observable;
  }

  /**
   * A null or zero id emits the bean as is. Otherwise a new token is fetched with that id as the
   * timestamp and forceRefresh false.
   */
  Observable resolveBeanWithFriend(YsBaseBean bean, String serial, Long id) {
    return id != null && id.longValue() != 0L
        ? this.obtainTokenObservable(serial, id.longValue(), false) : Observable.just(bean);
  }

  /**
   * "200" with data yields data.friendId. "20103" looks the friend up in the friend list instead.
   * Everything else, including "200" without a data object, becomes a BaseException carrying msg
   * and the parsed code, or -1.
   */
  Observable extractFriendId(String serial, JsonObject object) {
    String code = object.get("code").getAsString();
    if (TextUtils.equals("200", code)) {
      if (object.has("data")) {
        return Observable.just(object.get("data").getAsJsonObject().get("friendId").getAsString());
      }
    } else if (TextUtils.equals("20103", code)) {
      return this.listFriends().map(ListFilterFunc.create(serial));
    }

    int codeInt = ParseUtils.parseIntOrDefault(code, -1);
    return Observable.error(new BaseException(object.get("msg").getAsString(), codeInt, null));
  }

  /**
   * A false result completes without emitting, so subscribers get neither a list nor an error.
   */
  Observable loadDevicesIfReady(String serial, EZOpenSDK sdk, Boolean result) {
    return result
        ? this.fetchDeviceListObservable(serial, sdk).compose(RxHelper.ioToMainTransformer())
        : Observable.empty();
  }

  /**
   * 共享设备
   */
  public Observable<BaseBean> shareDevice(String friendId, String ezDeviceSerial, DeviceShareRequest.InShareListBean shareDeviceInfoBean) {
    String userAccount = AppApplication.getInstance().getLoginName();

    ezDeviceSerial = ezDeviceSerial.replace(UUIDA.ATARW4A2.prefix, "");

    YsDeviceInfo deviceInfo = findDeviceInfo(userAccount, ezDeviceSerial);
    if (deviceInfo == null) {
      return Observable.empty();
    } else {
      EZDeviceInfo ezDeviceInfo = deviceInfo.getData();
      Map<String, String> params = new ParamsBuilder()
          .addAccessToken()
          .add("friendId", friendId)
          .add("shareName", "分享摄像头")
          .add("shareCameraJson", ShareRequestBuilder.buildShareRequest(ezDeviceInfo, shareDeviceInfoBean).toString())
          .add("shareDeviceJson", ezDeviceSerial)
          .build();
      return apiClient.requestAs("/api/lapp/share/add", params, BaseBean.class);
    }
  }

  // 返回码为 10010 时重新获取时间后再取 token
  Observable refreshTokenIfExpired(boolean forceRefresh, String serial, YsBaseBean bean) {
    return TextUtils.equals(bean != null && bean.result != null ? bean.result.code : "-1", "10010") && forceRefresh
        ? ObtainTokenHelper.getInstance().getTimeObser().flatMap(BeanLongFunc.create(this, bean, serial))
        : Observable.just(bean);
  }

  /**
   * 清除预置点
   *
   * @param serial    设备序列号
   * @param channelNo 通道
   * @param index     序号
   */
  public Observable<ApiResult> requestFriendAdd(String serial, int channelNo, int index) {
    Map<String, String> params = new ParamsBuilder()
        .addAccessToken()
        .add("deviceSerial", serial)
        .add("channelNo", "" + channelNo)
        .add("index", "" + index)
        .build();
    return apiClient.requestAs("/api/lapp/device/preset/clear", params, ApiResult.class);
  }

  /**
   * 重置设备名称
   *
   * @param deviceSerial 设备序列号
   * @param name     设备名称
   */
  public Observable<Boolean> setDeviceName2(String deviceSerial, String name) {
    return Observable.fromCallable(StringPairQuery.of(deviceSerial, name))
        .compose(RxHelper.ioToMainTransformer());
  }

  /**
   * 获取朋友列表
   */
  public Observable<List<YsFriendBean>> listFriends() {
    // Only page 0 with 10 entries is requested.
    Map<String, String> params = new ParamsBuilder()
        .addAccessToken()
        .add("pageStart", "0")
        .add("pageSize", "10")
        .build();
    // UnwrapJsonFunc turns the raw JSON response into the friend list or an error.
    return apiClient.request("/api/lapp/friend/list", params)
        .flatMap(UnwrapJsonFunc.get());
  }

  /**
   * 添加朋友
   *
   * @param phone 手机号码
   * @return friendId
   */
  public Observable<String> addFriendByPhone(String phone) {
    Map<String, String> params = new ParamsBuilder()
        .addAccessToken()
        .add("phone", phone)
        .build();
    // ParseJsonFunc gets this manager and the phone to extract the friendId. ApiStringAction then
    // sees each emitted id.
    return apiClient.request("/api/lapp/friend/add", params)
        .flatMap(ParseJsonFunc.create(this, phone))
        .doOnNext(ApiStringAction.get());
  }

  /*
   * 检查设备的权限
   */
  public void ensureDevicePermission(Activity activity, String serial, Action1<Boolean> onSuccess) {
    shareDelegate.showOpenServiceDialog(activity, serial, onSuccess);
  }

  /**
   * Only error code 10011 with an Activity context opens the permission dialog. Every other error
   * is dropped here.
   */
  void handleNoPermissionError(Context context, String serial, Action1 onSuccess, Throwable ex) {
    boolean isPermissionError = ex instanceof BaseException
        && ((BaseException) ex).getErrorCode() == 10011;

    if (isPermissionError && context instanceof Activity) {
      ensureDevicePermission((Activity) context, serial, onSuccess);
    }
  }

  // 检测设备权限
  public void verifyDeviceAccess(Context context, String serial, Action1<Boolean> onSuccess, Action1<Boolean> onFailure) {
    // A valid token reaches onSuccess through BooleanConsumer. Errors go to ErrorHandler, which
    // can open the permission dialog or report onFailure.
    checkTokenValid(serial).subscribe(BooleanConsumer.of(onSuccess),
        ErrorHandler.of(this, context, serial, onFailure));
  }

  /**
   * Runs the forced add, and if the server answers 60008 it clears the preset stored for this slot
   * and retries the add once. For example, 60008 with slot 2 holding 4 clears preset 4, then adds
   * again only if the clear returned 200. Stored indexes outside 1..12, and all other codes, emit
   * the result as is.
   */
  public void addPresetWithRetry(final String deviceSerial, final int channelNo, final int index) {
    fetchPresetRecords(deviceSerial, channelNo, index, true).flatMap(new Func1() {
      public Observable<ApiResult> checkPresetResult(final ApiResult apiResult) {
        if (apiResult.code == 60008) {
          int oldIndex = SettingsCache.getInstance().getIntSetting(index);
          if (oldIndex >= 1 && oldIndex <= 12) {
            return DeviceCacheManager.this.requestFriendAdd(deviceSerial, channelNo, oldIndex).flatMap(new Func1() {
              public Observable<ApiResult> retryPreset(ApiResult apiResult) {
                return apiResult.code == 200 ?
                    DeviceCacheManager.this.fetchPresetRecords(deviceSerial, channelNo, index, false) :
                    Observable.just(apiResult);
              }

              // Rx calls this raw call method, which casts the value and delegates to retryPreset.
              public Object call(Object value) {
                return this.retryPreset((ApiResult) value);
              }
            });
          }
        }

        return Observable.just(apiResult);
      }

      // Rx calls this raw call method, which casts the value and delegates to checkPresetResult.
      public Object call(Object value) {
        return this.checkPresetResult((ApiResult) value);
      }
    }).compose(RxHelper.ioToMainTransformer()).subscribe(ApiResultConsumer.getInstance(), ThrowablePrinter.getInstance());
  }

  /**
   * 设备绑定
   *
   * @param next    绑定成功则回调
   */
  public void bindDeviceSerial(String account, String serial, final Action0 next, final Action1<String> err) {
    // The binding runs on the io scheduler. Success and error callbacks both receive next and err,
    // so some error codes can still count as success.
    Observable.fromCallable(StringPairTask.of(account, serial))
        .compose(RxHelper.ioToMainTransformer())
        .subscribe(BooleanActionConsumer.of(next, err), ErrorActionConsumer.of(next, err));
  }

  /**
   * 设备列表
   *
   * @param mobile   手机号
   * @param onResult 设备列表
   */
  public void loadDeviceList(String mobile, Action1<List<DeviceUUIDInfo>> onResult) {
    // No fallback is passed, so a failure produces no callback beyond whatever ErrorHandlerAction
    // does with null.
    loadDeviceListWithRetry(mobile, onResult, null);
  }

  /**
   * 设备列表
   *
   * @param mobile     手机号
   * @param onResult   设备列表
   * @param onNoDevice 出错时的回调
   */
  public void loadDeviceListWithRetry(String mobile, Action1<List<DeviceUUIDInfo>> onResult, Action0 onNoDevice) {
    if (EZOpenSDK.getInstance() != null) {
      // When the SDK already exists, the list is loaded at once, and errors go to
      // ErrorHandlerAction with the fallback.
      getDeviceListObservable(mobile)
          .compose(RxHelper.ioToMainTransformer())
          .subscribe(onResult, ErrorHandlerAction.create(onNoDevice));
    } else {
      // When the SDK is not ready yet, it is polled every 250 ms starting at once; skipWhile and
      // take(1) decide when the polling stops.
      Observable.interval(0L, 250L, TimeUnit.MILLISECONDS)
          .skipWhile(LongToResultFunc.get())
          .take(1)
          .compose(RxHelper.ioToMainTransformer())
          .subscribe(RetryAction.create(this, mobile, onResult, onNoDevice), PrintStackTraceAction.get());
    }
  }

  /**
   * The tick is ignored. If the SDK is still missing at this point, nothing is loaded and no
   * callback runs.
   */
  void onSdkReady(String serial, Action1 onResult, Action0 onNoDevice, Long ignored) {
    if (EZOpenSDK.getInstance() != null) {
      Logger.log("EZOpenSDK.getInstance() != null success!!!!!");
      getDeviceListObservable(serial).compose(RxHelper.ioToMainTransformer())
          .subscribe(onResult, RetryErrorAction.create(onNoDevice));
    }
  }

  public OblatixApiClient getApiClient() {
    return apiClient;
  }

  public Observable<DeviceUUIDInfo> findDeviceBySerial(String serial, String keyword) {
    // The cache lookup is deferred until subscription, so it reads deviceCache at that moment, not
    // when this method is called.
    Observable resultObservable = Observable.fromCallable(ResultCallFunc.create(this, serial, keyword));
    Observable<List<DeviceUUIDInfo>> listObservable = getDeviceListObservable(serial)
        .map(KeywordListFilter.of(keyword))
        .doOnNext(UuidInfoConsumer.getInstance());
    // Both sources are merged, and firstOrDefault takes the first item that passes UuidInfoMapper.
    // If neither source yields one, it emits null.
    return Observable.merge(listObservable, resultObservable)
        .compose(RxHelper.ioToMainTransformer())
        .firstOrDefault(null, UuidInfoMapper.getInstance());
  }

  /**
   * An empty key only logs and returns, so the cache is never filled under an empty account.
   */
  public void refreshDeviceCache(String serial) {
    if (TextUtils.isEmpty(serial)) {
      LogUtil.debugLog(TAG, "getDeviceListAndCache userMobile 不能为空");
    } else {
      loadDeviceList(serial, ListConsumer.of(this, serial));
    }
  }

  /**
   * 预存
   *
   * @param index        预存地址
   */
  ApiResult addPreset(String deviceSerial, int channelNo, int index) {
    String url = EzvizAPI.getInstance().getServerUrl() + "/api/lapp/device/preset/add";
    FormBody.Builder builder = new FormBody.Builder();
    addSignedParams(builder);

    // Signed parameters must be added before the request body is built, because FormBody is
    // immutable once built.
    FormBody requestBody = builder.addEncoded("deviceSerial", deviceSerial)
        .add("channelNo", String.valueOf(channelNo))
        .build();
    Request request = new Request.Builder().url(url).post(requestBody).build();
    ApiResult apiResult = null;
    try {
      Response response = httpClient.newCall(request).execute();
      if (response.isSuccessful()) {
        JsonObject jsonObject = JsonUtils.parseJsonObject(response.body().string());
        if (jsonObject != null && jsonObject.get("code").isJsonPrimitive()) {
          apiResult = new ApiResult();
          apiResult.code = jsonObject.get("code").getAsInt();
          apiResult.msg = jsonObject.get("msg").getAsString();
          if (apiResult.code == 200) {
            JsonObject dataJOb = jsonObject.has("data") ? jsonObject.get("data").getAsJsonObject() : null;
            if (dataJOb != null) {
              int presetIndex = dataJOb.get("index").getAsInt();
              SettingsCache.getInstance().putIntSetting(index, presetIndex);
            }
          }
        }
      } else {
        // Closes the unsuccessful response so its connection is released.
        response.close();
        apiResult = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
      apiResult = null;
    }

    return apiResult;
  }

  /**
   * 清除设备缓存并退出萤石登录
   */
  public void clearCache() {
    if (!ListUtils.isEmpty(deviceCache))
      deviceCache.clear();

    RxHelper.runDelayed(0l, LogoutAction.getInstance());
  }

  /**
   * Replaces any list already stored under the same key. A null list is stored as given.
   */
  void putDevices(String serial, List ysDeviceListInfoList) {
    deviceCache.put(serial, ysDeviceListInfoList);
  }

  /**
   * Returns null when the cache is empty. Otherwise it searches the key's list with the keyword
   * predicate.
   */
  DeviceUUIDInfo findCachedDevice(String serial, String keyword) {
    return !ListUtils.isEmpty(deviceCache)
        ? ListUtils.find(deviceCache.get(serial), DeviceUpdateFunc.create(keyword))
        : null;
  }
}
