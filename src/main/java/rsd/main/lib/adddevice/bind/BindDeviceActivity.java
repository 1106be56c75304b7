/*
 * Hosts the fragments of the add-device flow and acts as their presenter for the three contact
 * interfaces, so fragments call back into it for network and local-network work. Each bind method
 * runs blocking Retrofit calls inside an RxJava callable on the io scheduler and turns the outcome
 * into a Pair of bindDevice_success or bindDevice_fail plus a message. On the main thread it then
 * posts BindNewDeviceEvent on success and calls the callback. Discovery first uses EspTouch in
 * searchByEspTouch to learn the device IP, then a UDP exchange in DeviceUdpOnSubscribe that reads
 * factory info, gets a feed id and access key from the server and hands them to the device; the
 * resulting DeviceUdpInfo feeds the five-argument bindDevice. The static launch helpers decide
 * from the UUIDA type whether and how the activity opens, passing uuid, codes and the BLE flag as
 * extras that initIntent reads back.
 */
package rsd.main.lib.adddevice.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceActivatCommonResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.SpecialActFinishEvent;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdFragment;

import app.device.helper.DeviceUtilsKt;

import device.smartconfig.BaseResponseException;
import device.smartconfig.BindException;
import com.brirebex.smarthome.device.smartconfig.FactoryInfo;
import com.brirebex.smarthome.device.smartconfig.HexUtil;
import device.smartconfig.HttpException;
import device.smartconfig.UdpPacketCodec;

import statusbar.StatusBarHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.List;

import esptouch.EsptouchTask;
import esptouch.EsptouchResult;

import app.json.PreferenceUtils;

import retrofit2.Response;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.R;
import rsd.main.lib.bind.BindDeviceContact;
import rsd.main.lib.bind.GetWifiContact;
import rsd.main.lib.bind.GetWifiFragment;
import rsd.main.lib.bind.SearchDeviceContact;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 最终添加设备的Activity，包含添加设备的多个步骤，是用Fragment来展现的
 */
public class BindDeviceActivity extends RsdRxSupportActivity
        implements BindDeviceContact.Presenter, SearchDeviceContact.Presenter,
        GetWifiContact.Presenter {
    /**
     * Intent extra keys written by the static launch helpers and read by initIntent; only
     * EXTRA_UUID is required, and the codes and BLE flag are optional.
     */
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_SERIALCODE = "serial_code";
    public static final String EXTRA_VERIFYCODE = "verify_code";
    public static final String EXTRA_IS_BLE = "is_ble";
    private final static String TAG = "BindDeviceActivity";

    /**
     * Expected result count passed to EsptouchTask.executeForResults in searchByEspTouch.
     */
    public final static int ESPTOUCH_TASKCOUNT = 5;

    /**
     * Codes stored as the first element of the Pair each bind observable emits; the subscriber
     * compares against bindDevice_success and treats any other value as failure.
     */
    public static final int bindDevice_success = 1;
    public static final int bindDevice_fail = 2;

    /**
     * Set in initIntent and never empty once onCreate gets past that check; it selects which root
     * fragment is mounted.
     */
    private String mUUID;
    /**
     * Most recent SmartConfig task, kept so the next searchByEspTouch call can interrupt it before
     * starting another.
     */
    private EsptouchTask mEsptouchTask;
    /**
     * Serial and verify codes come either from the extras or from the four-argument launchActivity
     * writing them straight into an existing instance; fragments read them through getYsSerialCode
     * and getYsVerifyCode.
     */
    private String mSerialCode;
    private String mVerifyCode;

    /**
     * Written by the callbacks passed to addYsDevice and polled by the io thread in bindYsDevice,
     * so they are volatile to make each write visible to the polling loop; bindYsDevice resets
     * both before each attempt.
     */
    volatile boolean addYsDeviceSuccess;
    volatile String addYsDeviceErrorMsg;

    /**
     * 是否只有Ble模式
     */
    private boolean mIsBle;

    /**
     * Finishes at once when initIntent rejects the extras; otherwise registers for bus events
     * handled in onEvent and mounts exactly one root fragment.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.rsd_layout_framelayout);

        if (!initIntent()) {
            finish();
            return;
        }
        RxBusUtils.register2(this);

        // 挂载Root Fragment
        UUIDA uuidA = UUIDA.getUuidA(mUUID);
        // ATARW4A5 uuids longer than eight characters open straight on the Wi-Fi form, and every
        // other uuid starts at the introduction fragment, which receives the BLE flag. The
        // findFragment checks stop a second root from being loaded when the activity is recreated
        // and its fragments have already been restored.
        if (uuidA == UUIDA.ATARW4A5 && mUUID.length() > 8) {
            GetWifiFragment getWifiFragment = findFragment(GetWifiFragment.class);

            if (getWifiFragment == null) {
                getWifiFragment = GetWifiFragment.newInstance(mUUID);
                loadRootFragment(R.id.fl_main, getWifiFragment);
            }
        } else {
            BindDeviceIntroduceFragment bindDeviceIntroduceFragment = findFragment(
                    BindDeviceIntroduceFragment.class);
            if (bindDeviceIntroduceFragment == null) {
                loadRootFragment(R.id.fl_main, BindDeviceIntroduceFragment.newInstance(mUUID, mIsBle));
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a scan result under the "result" extra; it is forwarded only if
        // AddGuidesThirdFragment is currently attached, and is otherwise dropped.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String qrCodeString = data.getStringExtra("result");
                AddGuidesThirdFragment addGuidesThirdFragment = findFragment(AddGuidesThirdFragment.class);
                if (addGuidesThirdFragment != null) {
                    addGuidesThirdFragment.setUuidFromScan(qrCodeString);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no SpecialActFinishEvent is delivered to an
        // activity that is being torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Returns false when there is no intent, no extras bundle or an empty uuid, and onCreate then
     * finishes. The serial and verify codes may be null, and the BLE flag defaults to false.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        mUUID = bundle.getString(EXTRA_UUID);
        if (TextUtils.isEmpty(mUUID)) {
            return false;
        }

        mSerialCode = bundle.getString(EXTRA_SERIALCODE);
        mVerifyCode = bundle.getString(EXTRA_VERIFYCODE);

        mIsBle = bundle.getBoolean(EXTRA_IS_BLE, false);

        return true;
    }

    @Override
    public String getYsSerialCode() {
        return mSerialCode;
    }

    @Override
    public String getYsVerifyCode() {
        return mVerifyCode;
    }

    /**
     * Hands the caller of startActivityForResult (request code 3 in the launch helpers) RESULT_OK
     * with isSuccess set to true.
     */
    @Override
    public void onSuccessComplete() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On failure the flow returns to the introduction fragment, which stays on the stack because
     * popTo is told not to include it; when the flow was rooted elsewhere, such as the Wi-Fi form,
     * the activity simply finishes.
     */
    @Override
    public void onFailComplete() {
        BindDeviceIntroduceFragment bindDeviceIntroduceFragment = findFragment(
                BindDeviceIntroduceFragment.class);
        if (bindDeviceIntroduceFragment != null) {
            popTo(bindDeviceIntroduceFragment.getClass(), false);
        } else {
            finish();
        }
    }

    /*********************************绑定***********************************/

    private DeviceAdminResponse deviceAdmin(GsonNonCachedApiService service, String token,
                                            String deviceId, String uuid) throws IOException, HttpException, BaseResponseException {
        // Blocking call, so it has to run off the main thread; the bind callables invoke it on the
        // io scheduler. A non-2xx status becomes HttpException and an empty body
        // BaseResponseException, so callers only ever receive a non-null response.
        Response<DeviceAdminResponse> response = service.deviceAdmin(token, deviceId, uuid).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceAdminResponse deviceAdminResponse = response.body();
        Log.e(TAG, "deviceAdmin:" + deviceAdminResponse);
        if (deviceAdminResponse == null) {
            throw new BaseResponseException(null);
        }
        return deviceAdminResponse;
    }

    /**
     * Resolves brand, model and device from the uuid's UUIDA entry and sends them with the serial
     * code and the secret from WifiUUIDAInfo.getSecretpw. An unrecognised uuid throws
     * IllegalArgumentException before any request is made, and HTTP failure or an empty body are
     * mapped as in deviceAdmin.
     */
    private DeviceActivatResponse deviceActivat(GsonNonCachedApiService service, String token, String uuid, String serialCode)
            throws HttpException, BaseResponseException, IOException {

        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (null == uuidA) {
            throw new IllegalArgumentException("无效的uuid:" + uuid);
        }

        final Response<DeviceActivatResponse> response = service.deviceActivat(
                uuid,
                token,
                uuidA.brand,
                uuidA.model,
                uuidA.device,
                serialCode,
                WifiUUIDAInfo.getSecretpw(uuid)
        ).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        final DeviceActivatResponse deviceActivat = response.body();
        Log.e(TAG, "getDeviceActivat:" + deviceActivat);
        if (deviceActivat == null) {
            throw new BaseResponseException(deviceActivat);
        }
        return deviceActivat;
    }

    /**
     * 三方设备分配feedId
     */
    private DeviceThirdActivatResponse deviceThirdActivat(GsonNonCachedApiService service, String token, String uuid)
            throws HttpException, BaseResponseException, IOException {

        // Only token, brand, model, device, uuid and a source of "2" are sent, and every other
        // optional argument of deviceActivatThirdCall is null. bindYsDevice calls it after the
        // device has been added on the platform side.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (null == uuidA) {
            throw new IllegalArgumentException("无效的uuid:" + uuid);
        }

        final Response<DeviceThirdActivatResponse> response = service.deviceActivatThirdCall(
                token, uuidA.brand, uuidA.model, uuidA.device, uuid,
                null, String.valueOf(2), null, null,
                null, null, null, null).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        final DeviceThirdActivatResponse deviceActivat = response.body();
        Log.e(TAG, "getDeviceActivat:" + deviceActivat);
        if (deviceActivat == null) {
            throw new BaseResponseException(null);
        }
        return deviceActivat;
    }

    /**
     * Returns the parsed body even when the server reports failure, so callers must check
     * isSuccess and, for the owner lookup, code.
     */
    private DeviceBindResponse deviceBind(GsonNonCachedApiService service, String token, long feedId,
                                          String deviceId, String accessKey)
            throws IOException, HttpException, BaseResponseException {
        Response<DeviceBindResponse> response = service.deviceBind(token, feedId, deviceId, accessKey, null)
                .execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceBindResponse deviceBindResponse = response.body();
        Log.e(TAG, "getDeviceBind:" + deviceBindResponse);
        if (deviceBindResponse == null) {
            throw new BaseResponseException(null);
        }
        return deviceBindResponse;
    }

    /**
     * Binds by uuid and serial code in one request with no activation step; status and empty-body
     * failures map to the same exceptions as deviceBind.
     */
    private DeviceBindResponse deviceTuyaBind(GsonNonCachedApiService service, String token, String uuid,
                                              String serialCode)
            throws IOException, HttpException, BaseResponseException {
        Response<DeviceBindResponse> response = service.deviceTuyaBind(token, uuid, serialCode, null, null)
                .execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceBindResponse deviceBindResponse = response.body();
        Log.e(TAG, "getDeviceBind:" + deviceBindResponse);
        if (deviceBindResponse == null) {
            throw new BaseResponseException(null);
        }
        return deviceBindResponse;
    }


    /**
     * Uses the cached Rx service and delivers on the main thread. A successful response with state
     * "1" calls onSuccess and "0" calls onFail(null), while any other state, null included, calls
     * onParamError. An unsuccessful response calls onFail(null), a transport error calls onFail
     * with the throwable, and a null callback is ignored.
     */
    @Override
    public Subscription getDeviceIsonline(String uuid, final BindDeviceContact.GetDeviceIsonlineCallback callback) {
        String token = AppApplication.getInstance().getToken();
        return AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().deviceIsonline(uuid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread()).subscribe(s -> {
                    if (callback == null) {
                        return;
                    }

                    if (s.isSuccess()) {
                        Log.e(TAG, "getDeviceIsonline:" + s + ", uuid = " + uuid);
                        if (TextUtils.equals(s.state, "1")) {
                            callback.onSuccess();
                        } else if (TextUtils.equals(s.state, "0")) {
                            callback.onFail(null);
                        } else {
                            callback.onParamError();
                        }
                    } else {
                        callback.onFail(null);
                    }
                }, e -> {
                    if (callback == null) {
                        return;
                    }
                    callback.onFail(e);
                });
    }

    @Override
    public Subscription deviceUdpSearch(String uuid, String ipAddress, String deviceMac,
                                        SearchDeviceContact.DeviceUdpSearchCallback callback) {

        // Token, user id and service are captured on the calling thread, while the UDP work itself
        // runs on io. Port 38899 is both the local bind port in broadcast mode and the destination
        // port. Only a successful result reaches the callback; the error handler is empty, so a
        // failed exchange produces no call.
        AppApplication appApplication = AppApplication.getInstance();
        GsonNonCachedApiService apiService = appApplication.getApiComponent().gsonNonCachedApiService();
        String token = appApplication.getToken();
        int userId = appApplication.getUserId();

        return Observable.unsafeCreate(
                new DeviceUdpOnSubscribe(apiService, token, userId, ipAddress, 38899, uuid, deviceMac))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceUdpInfo -> {
                    if (callback != null) {
                        callback.onNext(deviceUdpInfo.feedId, deviceUdpInfo.deviceId,
                                deviceUdpInfo.accesskey, deviceUdpInfo.uuid);
                    }
                }, error -> {

                });
    }

    /**
     * Full path for a device known by uuid and serial code: activate, then bind with the returned
     * feed id, device id and access key. An activation that is unsuccessful or carries no result
     * fails at once with the server's message.
     */
    @Override
    public Subscription bindDevice(final String uuid, String serialCode,
                                   final BindDeviceContact.BindDeviceCallback callback) {

        final String token = AppApplication.getInstance().getToken();
        final String userName = AppApplication.getInstance().getLoginName();
        final GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent()
                .gsonNonCachedApiService();

        final Observable<Pair<Integer, String>> observable = Observable.fromCallable(
                () -> {

                    final DeviceActivatResponse deviceActivatResponse = deviceActivat(service,
                            token, uuid, serialCode);

                    if (!deviceActivatResponse.isSuccess() || deviceActivatResponse.result == null) {
                        return new Pair<>(bindDevice_fail, deviceActivatResponse.msg);
                    }

                    long feedId = deviceActivatResponse.getFeed_id();
                    String deviceId = deviceActivatResponse.getId();
                    String accessKey = deviceActivatResponse.getAccessKey();

                    DeviceBindResponse deviceBindResponse = deviceBind(service,
                            token, feedId, deviceId, accessKey);
                    if (deviceBindResponse.isSuccess()) {
                        return new Pair<>(bindDevice_success, null);
                    }

                    String msg = deviceBindResponse.msg;
                    // Bind code "4000" triggers an owner lookup. If the device is bound to the
                    // logged-in account the bind counts as success, and if it is bound to another
                    // account the message names that account. Otherwise the bind message is kept.
                    if ("4000".equals(deviceBindResponse.code)) {
                        DeviceAdminResponse deviceAdminResponse = deviceAdmin(service, token,
                                deviceId, uuid);
                        if (deviceAdminResponse != null && deviceAdminResponse.isSuccess()
                                && deviceAdminResponse.isBind()) {
                            if (TextUtils.equals(deviceAdminResponse.adminphone, userName)) {
                                // 已经绑定了，当做成功
                                return new Pair<>(bindDevice_success, null);
                            }
                            msg = "设备已经与" + deviceAdminResponse.adminphone + "绑定";
                        }
                    }

                    return new Pair<>(bindDevice_fail, msg);
                });

        // Any exception from the callable (IOException, HttpException, BaseResponseException or
        // IllegalArgumentException) reaches the error handler, which reports a fixed network-error
        // text. BindNewDeviceEvent is posted before the success callback runs.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Nothing is reported when the callback is null.
                    if (pair == null || pair.first == null || callback == null) {
                        return;
                    }
                    if (pair.first == bindDevice_success) {
                        RxBusUtils.post2(new BindNewDeviceEvent());
                        callback.onSuccess();
                    } else {
                        callback.onFail(pair.second);
                    }

                }, throwable -> {
                    if (callback != null) {
                        callback.onFail("网络异常");
                    }
                });

    }

    /**
     * Used after the UDP exchange, which has already activated the device and returned feed id,
     * device id and access key, so only the bind and the "4000" owner check run. Here the uuid
     * serves only for that owner lookup.
     */
    @Override
    public Subscription bindDevice(long feedId, String deviceId, String accessKey, String uuid,
                                   final BindDeviceContact.BindDeviceCallback callback) {

        final String token = AppApplication.getInstance().getToken();
        final String userName = AppApplication.getInstance().getLoginName();
        final GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent()
                .gsonNonCachedApiService();

        final Observable<Pair<Integer, String>> observable = Observable.fromCallable(
                () -> {

                    DeviceBindResponse deviceBindResponse = deviceBind(service,
                            token, feedId, deviceId, accessKey);
                    if (deviceBindResponse.isSuccess()) {
                        return new Pair<>(bindDevice_success, null);
                    }

                    if ("4000".equals(deviceBindResponse.code)) {
                        DeviceAdminResponse deviceAdminResponse = deviceAdmin(service, token,
                                deviceId, uuid);
                        if (deviceAdminResponse != null && deviceAdminResponse.isSuccess()
                                && deviceAdminResponse.isBind()) {
                            if (!TextUtils.equals(deviceAdminResponse.adminphone, userName)) {
                                return new Pair<>(bindDevice_fail,
                                        "设备已经与" + deviceAdminResponse.adminphone + "绑定");
                            }
                            // 已经绑定了，当做成功
                            return new Pair<>(bindDevice_success, null);
                        }
                    }

                    return new Pair<>(bindDevice_fail, deviceBindResponse.msg);
                });

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (pair == null || pair.first == null || callback == null) {
                        return;
                    }
                    if (pair.first == bindDevice_success) {
                        RxBusUtils.post2(new BindNewDeviceEvent());
                        callback.onSuccess();
                    } else {
                        callback.onFail(pair.second);
                    }

                }, throwable -> {
                    if (callback != null) {
                        callback.onFail("网络异常");
                    }
                });
    }

    /**
     * A single bind request with no activation and no owner check; on failure the server's message
     * is passed through unchanged.
     */
    @Override
    public Subscription bindTuyaDevice(String uuid, String serialCode, BindDeviceContact.BindDeviceCallback callback) {
        final String token = AppApplication.getInstance().getToken();
        final GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent()
                .gsonNonCachedApiService();

        final Observable<Pair<Integer, String>> observable = Observable.fromCallable(
                () -> {

                    DeviceBindResponse deviceBindResponse = deviceTuyaBind(service,
                            token, uuid, serialCode);
                    if (deviceBindResponse.isSuccess()) {
                        return new Pair<>(bindDevice_success, null);
                    }

                    String msg = deviceBindResponse.msg;
                    return new Pair<>(bindDevice_fail, msg);
                });

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (pair == null || pair.first == null || callback == null) {
                        return;
                    }
                    if (pair.first == bindDevice_success) {
                        RxBusUtils.post2(new BindNewDeviceEvent());
                        callback.onSuccess();
                    } else {
                        callback.onFail(pair.second);
                    }

                }, throwable -> {
                    if (callback != null) {
                        callback.onFail("网络异常");
                    }
                });
    }

    /**
     * Runs in order: owner check, adding the device through ysApiManager, waiting for that
     * callback, third-party activation, then binding. Each step that fails returns bindDevice_fail
     * with its own message, and later steps are skipped.
     */
    @Override
    public Subscription bindYsDevice(String uuid, String accessToken, String ysaccount,
                                     BindDeviceContact.BindDeviceCallback callback) {

        final String token = AppApplication.getInstance().getToken();
        final String userName = AppApplication.getInstance().getLoginName();
        final GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent()
                .gsonNonCachedApiService();

        // Resets shared state so that a result left over from an earlier call cannot end this
        // call's wait early.
        addYsDeviceSuccess = false;
        addYsDeviceErrorMsg = null;

        final Observable<Pair<Integer, String>> observable = Observable.fromCallable(() -> {

            // 先查询当前设备是否与其他账号绑定了
            DeviceAdminResponse deviceAdminResponse = deviceAdmin(service, token, null, uuid);
            if (deviceAdminResponse != null && deviceAdminResponse.isSuccess()
                    && deviceAdminResponse.isBind()) {
                if (!TextUtils.equals(deviceAdminResponse.adminphone, userName)) {
                    // 设备已经与其他人绑定了
                    return new Pair<>(bindDevice_fail, "设备已经与" + deviceAdminResponse.adminphone + "绑定");
                }
            }

            // 添加Ys摄像头
            AppApplication.getInstance().getApiComponent().ysApiManager().addYsDevice(accessToken, ysaccount, () ->
                    addYsDeviceSuccess = true, (error) -> {
                addYsDeviceSuccess = false;
                addYsDeviceErrorMsg = error;
            });

            // 最多等待 15 次，每次 2 秒
            for (int i = 0; i < 15; i++) {
                Thread.sleep(2000);
                if (addYsDeviceSuccess || addYsDeviceErrorMsg != null) {
                    break;
                }
            }

            // A timeout leaves both fields unset and is reported with a fixed fallback message; an
            // error callback with an empty message gets the same fallback.
            if (!addYsDeviceSuccess) {
                if (TextUtils.isEmpty(addYsDeviceErrorMsg)) {
                    addYsDeviceErrorMsg = "平台连接失败";
                }
                return new Pair<>(bindDevice_fail, addYsDeviceErrorMsg);
            }

            /**绑定到服务器**/

            final DeviceThirdActivatResponse deviceActivatResponse = deviceThirdActivat(
                    service, token, uuid);

            // Feed id, device id and access key are read only after confirming the activation
            // succeeded and carries a result.
            if (!deviceActivatResponse.isSuccess() || deviceActivatResponse.result == null) {
                return new Pair<>(bindDevice_fail, deviceActivatResponse.msg);
            }

            long feedId = deviceActivatResponse.getFeed_id();
            String deviceId = deviceActivatResponse.getId();
            String accessKey = deviceActivatResponse.getAccessKey();

            DeviceBindResponse deviceBindResponse = deviceBind(service,
                    token, feedId, deviceId, accessKey);
            if (deviceBindResponse.isSuccess()) {
                return new Pair<>(bindDevice_success, null);
            }

            String msg = deviceBindResponse.msg;

            return new Pair<>(bindDevice_fail, msg);
        });

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (pair == null || pair.first == null || callback == null) {
                        return;
                    }
                    if (pair.first == bindDevice_success) {
                        RxBusUtils.post2(new BindNewDeviceEvent());
                        callback.onSuccess();
                    } else {
                        callback.onFail(pair.second);
                    }

                }, throwable -> {
                    if (callback != null) {
                        // Unlike the other bind methods, a BaseResponseException here passes its
                        // own message to the callback, while any other error gets the fixed
                        // network-error text.
                        if(throwable instanceof BaseResponseException) {
                            callback.onFail(throwable.getMessage());
                        } else {
                            callback.onFail("网络异常");
                        }

                    }
                });


    }

    @Override
    public Subscription searchByEspTouch(String ssid, String bssid, String password,
                                         SearchDeviceContact.SearchEsptouchCallback callback) {

        // Interrupts any earlier SmartConfig task and ignores failures while doing so, so only the
        // newest task keeps running.
        try {
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
                mEsptouchTask = null;
            }
        } catch (Throwable e) {
        }

        final EsptouchTask esptouchTask = new EsptouchTask(ssid, bssid, password, false, this);
        mEsptouchTask = esptouchTask;
        // Two paths can emit. The listener emits the first successful device as soon as it is
        // found and interrupts the task, while executeForResults blocks until up to
        // ESPTOUCH_TASKCOUNT results arrive or the task stops, then emits its first result or
        // null. The first() further down keeps whichever value comes first.
        final Observable<EsptouchResult> observable = Observable.unsafeCreate(esptouchSubscriber -> {

            esptouchTask.setListener(result -> {
                Log.e(TAG, "result Listener:" + result);
                // Once first() has taken a value the subscriber is unsubscribed, so a late
                // listener call emits nothing.
                if (esptouchSubscriber.isUnsubscribed()) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    esptouchSubscriber.onNext(result);
                    try {
                        esptouchTask.interrupt();
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    }
                    esptouchSubscriber.onCompleted();
                }
            });

            try {
                List<EsptouchResult> resultList = esptouchTask.executeForResults(ESPTOUCH_TASKCOUNT);
                Log.e(TAG, "resultList:" + resultList);
                EsptouchResult result = null;
                if (resultList != null && !resultList.isEmpty()) {
                    result = resultList.get(0);
                }
                // Emitting null when nothing was found gives first() a value rather than an empty
                // stream.
                esptouchSubscriber.onNext(result);
                esptouchSubscriber.onCompleted();
            } catch (Exception e) {
                esptouchSubscriber.onError(e);
            }
        });

        // doOnUnsubscribe interrupts the task when first() completes or the caller unsubscribes.
        // Only a successful result reaches the callback, with the device IP as text (null if it
        // has no address) and its BSSID; a null or failed result and any error produce no
        // callback.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).first()
                .doOnUnsubscribe(() -> {
                    try {
                        esptouchTask.interrupt();
                    } catch (Throwable e) {
                    }
                })
                .subscribe(result -> {
                    Log.e(TAG, "onNext result:" + result);

                    if (result != null && result.isSuccess()) {
                        InetAddress inetAddress = result.getInetAddress();
                        String ipAddress = null;
                        if (inetAddress != null) {
                            ipAddress = inetAddress.getHostAddress();
                        }
                        if (callback != null) {
                            callback.onNext(ipAddress, result.getBssid());
                        }
                    }
                }, error -> {
                });
    }

    @Override
    public String getWifiPassword(String ssid) {
        // Passwords are stored in preferences keyed by SSID. An empty SSID returns an empty string
        // without reading them, and an unknown SSID returns the empty default.
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return PreferenceUtils.get(this, ssid, "");
    }

    @Override
    public void saveWifiPassword(String ssid, String password) {
        // An empty password is not saved, so any password stored earlier for that SSID stays in
        // place.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        PreferenceUtils.put(this, ssid, password);
    }

    /**
     * Runs the whole UDP exchange synchronously on the subscribing thread. It opens a channel,
     * sends the uuid packet and reads factory info (scmd 1), then activates on the server; when
     * the factory info is not already valid it also sends feed id and access key and reads the
     * bind result (scmd 2). Channel, selector and read buffer are per-instance state, so each
     * instance serves one subscription and close() releases them on every exit path of call.
     */
    public static class DeviceUdpOnSubscribe implements Observable.OnSubscribe<DeviceUdpInfo> {

        /**
         * Retry budget. Factory info allows up to 5 uuid sends, each followed by up to 5 selects
         * of 2000 ms, so at worst 5 × 5 × 2 s = 50 s. The bind result allows up to 2 selects of
         * 8000 ms, at most 16 s, with no resend.
         */
        private static final int UDPUUID_WRITE_RETRY_COUNT = 5;
        private static final int FACTORY_INFO_READ_SELECT_TIMEOUT = 2000;
        private static final int FACTORY_INFO_READ_RETRY_COUNT = 5;
        private static final int BINDSUCCESS_READ_SELECT_TIMEOUT = 8000;
        private static final int BINDSUCCESS_READ_RETRY_COUNT = 2;

        private GsonNonCachedApiService mGsonNonCachedApiService;
        private String mToken;
        private int mUserId;
        private String mHost;
        private Selector mSelector;
        private DatagramChannel mDatagramChannel;
        private InetSocketAddress mSocket;
        private ByteBuffer readBuffer;
        private int mPort;
        private String mUUID;
        private String mMac;

        private DeviceUdpOnSubscribe(GsonNonCachedApiService gsonNonCachedApiService,
                                     String token, int userId, String host, int port, String cellUUID, String macStr) {
            this.mGsonNonCachedApiService = gsonNonCachedApiService;
            this.mToken = token;
            this.mUserId = userId;
            this.mHost = host;
            this.mPort = port;
            mUUID = cellUUID;
            mMac = macStr;
        }

        /**
         * Returns the bytes between the five-byte header and the last three bytes as a string in
         * the platform charset. It returns null if the framing checks fail or the command byte at
         * index 4 differs from scmd. Example: a 20-byte packet yields bytes 5 to 16, a
         * 12-character string for ASCII content.
         */
        private String handleData(int scmd, byte[] data) {
            if (!checkDeviceToAppData(data)) {
                Log.e(TAG, "checkDeviceToAppData(data)");
                return null;
            }
            byte dataScmd = data[4];
            if (dataScmd != scmd) {
                Log.e(TAG, "dataScmd != scmd");
                return null;
            }
            int strLen = data.length - 8;
            byte[] buffer = new byte[strLen];
            System.arraycopy(data, 5, buffer, 0, strLen);

            String dataStr = new String(buffer);
            Log.e(TAG, "handleData:dataStr=" + dataStr);

            return dataStr;
        }

        /**
         * The match ignores case, so "Bind SUCCESS" and "Already Binded!" both pass, while null or
         * an empty string fails.
         */
        private static boolean bindSuccess(String str) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            return str.toLowerCase().contains("success") || str.toLowerCase().contains("already binded!");
        }

        /**
         * A valid device reply is at least 8 bytes long, starts and ends with the two-byte magic
         * values from UdpPacketCodec, and has 0x01 at index 3. The length check comes first so
         * that the index reads below stay in bounds.
         */
        private boolean checkDeviceToAppData(@Nullable byte[] data) {
            if (data == null || data.length < 8) {
                return false;
            }
            if (data[0] != UdpPacketCodec.HEAD_MAGIC[0] || data[1] != UdpPacketCodec.HEAD_MAGIC[1]) {
                return false;
            }

            if (data[data.length - 2] != UdpPacketCodec.TAIL_MAGIC[0]
                    || data[data.length - 1] != UdpPacketCodec.TAIL_MAGIC[1]) {
                return false;
            }

            if (data[3] != 0x01) {  //device->app
                return false;
            }
            return true;
        }

        private boolean isBroadcast = false;

        private boolean onlyBroadcast() {
            return false;
        }

        private void openUdp() throws IOException {
            Log.e(TAG, "openUdp:" + mHost);
            String host = mHost;

            if (onlyBroadcast() || TextUtils.isEmpty(host) || "0.0.0.0".equals(host)) {
                mDatagramChannel = DatagramChannel.open();
                mDatagramChannel.socket().setBroadcast(true);
                mDatagramChannel.socket().bind(new InetSocketAddress(mPort));
                mDatagramChannel.configureBlocking(false);
                mSocket = new InetSocketAddress("255.255.255.255", mPort);
                isBroadcast = true;
            } else {
                mDatagramChannel = DatagramChannel.open();
                mDatagramChannel.socket().setBroadcast(true);
                mDatagramChannel.configureBlocking(false);
                mSocket = new InetSocketAddress(host, mPort);
                mDatagramChannel.connect(mSocket);
                isBroadcast = false;
            }

            mSelector = Selector.open();
        }

        /**
         * The uuid packet carries "uuid:mac" when a MAC is known, otherwise the uuid alone. In
         * connected mode the channel is registered for write first, but the write itself does not
         * wait on the selector.
         */
        private void writeUdpUUIDData() throws IOException {

            byte[] buffer;

            if (TextUtils.isEmpty(mMac)) {
                buffer = UdpPacketCodec.buildUuidPacket(mUUID);
            } else {
                buffer = UdpPacketCodec.buildUuidPacket(mUUID + ":" + mMac);
            }

            Log.e(TAG, "writeUdpUUIDData:" + HexUtil.toHexString(buffer));

            if (isBroadcast) {
                mDatagramChannel.send(ByteBuffer.wrap(buffer), mSocket);
            } else {
                mDatagramChannel.register(mSelector, SelectionKey.OP_WRITE);
                mDatagramChannel.write(ByteBuffer.wrap(buffer));
            }
        }

        /**
         * Packs feed id, access key and user id into one packet and sends it with the same
         * broadcast or connected choice as writeUdpUUIDData.
         */
        private void writeUdpFeedIdAccessKeyData(long feedId, String accessKey) throws IOException {
            byte[] buffer = UdpPacketCodec.buildFeedIdPacket(feedId, accessKey, mUserId);
            Log.e(TAG, "udpFeedIdAccessKeyData: length=" + buffer.length);

            if (isBroadcast) {
                mDatagramChannel.send(ByteBuffer.wrap(buffer), mSocket);
            } else {
                mDatagramChannel.register(mSelector, SelectionKey.OP_WRITE);
                mDatagramChannel.write(ByteBuffer.wrap(buffer));
            }
        }

        /**
         * Resends the uuid packet before every read attempt. Exceptions from read, including its
         * timeout, are logged and followed by another send; after maxCount sends the next round
         * throws IOException. With maxCount 5, sends happen for i from 0 to 4 and the round with i
         * equal to 5 throws.
         */
        private String writeUdpUUIDDataAndRead(final int maxCount, final int scmd, final int timeout,
                                               final int maxCount2)
                throws IOException {
            for (int i = 0; !close; i++) {
                Log.e(TAG, "writeUdpUUIDDataAndRead count:" + (i + 1));
                if (i + 1 > maxCount) {
                    throw new IOException("count > " + maxCount);
                }
                writeUdpUUIDData();
                try {
                    String factoryInfoStr = read(scmd, timeout, maxCount2);
                    if (!TextUtils.isEmpty(factoryInfoStr)) {
                        Log.e(TAG, "factoryInfoStr:" + factoryInfoStr);
                        return factoryInfoStr;
                    }
                } catch (IOException ioException) {
                    Log.e(TAG, "", ioException);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                }
            }
            return null;
        }

        private String read(final int scmd, final int timeout, final int maxCount)
                throws IOException,
                BindException {
            Log.e(TAG, "read:in");
            // Registering again moves the channel's interest to reading, because register on a
            // selector that already holds the channel replaces its interest set.
            mDatagramChannel.register(mSelector, SelectionKey.OP_READ);
            Log.e(TAG, "read:register" + ", close = " + close);

            for (int i = 0; !close; i++) {

                // Each round waits up to timeout ms. After maxCount rounds without a matching
                // packet it throws BindException, which writeUdpUUIDDataAndRead catches and
                // answers with a resend.
                if (i + 1 > maxCount) {
                    throw new BindException("超时");
                }

                // select returns 0 on timeout, and that still uses up one round.
                int select = mSelector.select(timeout);

                Log.e(TAG, "read select:" + select + ",count:" + (i + 1));

                if (select > 0) {
                    Iterator<SelectionKey> keyIterator = mSelector.selectedKeys().iterator();

                    while (keyIterator.hasNext()) {
                        SelectionKey key = keyIterator.next();
                        // The key must be removed from the selected set, otherwise the next select
                        // would report it again.
                        keyIterator.remove();

                        Log.e(TAG, "isValid:" + key.isValid() +
                                ",isReadable:" + key.isReadable() +
                                ",isWritable:" + key.isWritable() +
                                ",isAcceptable:" + key.isAcceptable() +
                                ",isConnectable:" + key.isConnectable());

                        if (key.isValid() && key.isReadable()) {
                            try {
                                byte[] data = read(key);

                                Log.e(TAG, "read: " + HexUtil.toHexString(data));
                                String ret = handleData(scmd, data);
                                Log.e(TAG, "read: ret = " + ret);
                                if (ret != null) {
                                    return ret;
                                }
                            } catch (Exception e) {
                                // A bad packet or a failed read only skips that key; the remaining
                                // keys and rounds still run.
                                Log.e(TAG, "read", e);
                            }
                        }

                    }

                }
            }
            return null;
        }

        /**
         * Copies the next datagram into a fresh array through the shared 512-byte buffer, which is
         * cleared first, so a longer datagram is cut to 512 bytes. In broadcast mode receive()
         * returns without data when none is waiting, giving an empty array that handleData
         * rejects. In connected mode a read of -1 closes and cancels the channel and returns null,
         * which handleData also rejects.
         */
        private byte[] read(SelectionKey key) throws IOException {
            DatagramChannel channel = (DatagramChannel) key.channel();

            ((Buffer) this.readBuffer).clear();
            if (isBroadcast) {
                channel.receive(this.readBuffer);

                Log.e(TAG, "" + HexUtil.toHexString(this.readBuffer.array()));

                ((Buffer) this.readBuffer).flip();
                int readBytesCount = this.readBuffer.remaining();

                byte[] data = new byte[readBytesCount];
                this.readBuffer.get(data, 0, readBytesCount);

                return data;
            }

            int length = channel.read(this.readBuffer);
            if (length == -1) {
                key.channel().close();
                key.cancel();
                return null;
            } else {
                ((Buffer) this.readBuffer).flip();
                int readBytesCount = this.readBuffer.remaining();

                byte[] data = new byte[readBytesCount];
                this.readBuffer.get(data, 0, readBytesCount);

                return data;
            }
        }

        /**
         * Closes the selector, then the channel, and nulls both, so a second call does nothing;
         * errors while closing are only logged.
         */
        private void close() {
            if (mSelector != null) {
                try {
                    mSelector.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
                mSelector = null;
            }

            if (mDatagramChannel != null) {
                try {
                    mDatagramChannel.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
                mDatagramChannel = null;
            }
        }

        private boolean close = false;

        @Override
        public void call(Subscriber<? super DeviceUdpInfo> subscriber) {
            // Every exit path closes the channel before signalling. Any exception, including
            // HttpException and BaseResponseException from activation, ends in onError after
            // close.
            try {
                openUdp();

                Log.e(TAG, "openUdp:" + DeviceUdpOnSubscribe.this);

                // Allocated after openUdp and before the first read, because read(SelectionKey)
                // relies on it.
                this.readBuffer = ByteBuffer.allocate(512);

                // scmd 1：出厂信息
                String factoryInfoStr = writeUdpUUIDDataAndRead(UDPUUID_WRITE_RETRY_COUNT,
                        1, FACTORY_INFO_READ_SELECT_TIMEOUT,
                        FACTORY_INFO_READ_RETRY_COUNT);

                FactoryInfo factoryInfo = new FactoryInfo(factoryInfoStr);
                Log.e(TAG, "factoryInfo:" + factoryInfo);

                // The reported uuid must start with the requested one, so a shorter requested uuid
                // matches a longer device uuid. An empty uuid or a different device fails with
                // BindException.
                if (TextUtils.isEmpty(factoryInfo.uuid) || !factoryInfo.uuid.startsWith(mUUID)) {
                    close();
                    subscriber.onError(new BindException("没扫描到对应设备"));
                    return;
                }

                DeviceActivatCommonResponse deviceActivatCommonResponse = null;

                // Two activation attempts, and only an IOException causes the second one; any
                // other exception leaves through the outer catch. ATARWBA1, ATARWBA2 and ATARWBB5
                // use third-party activation and every other type the regular one.
                for (int i = 0; i < 2; i++) {
                    try {
                        UUIDA uuidA = UUIDA.getUuidA(factoryInfo.uuid);
                        if(uuidA != UUIDA.ATARWBA1
                                && uuidA != UUIDA.ATARWBA2
                                && uuidA != UUIDA.ATARWBB5
                                ) {
                            deviceActivatCommonResponse = getDeviceActivat(mToken, factoryInfo);

                        } else {
                            deviceActivatCommonResponse = getThreedDeviceActivat(mToken, factoryInfo);
                        }
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Still null here only when both attempts hit an IOException.
                if (deviceActivatCommonResponse == null) {
                    close();
                    subscriber.onError(new BindException("无法获取授权"));
                    return;
                }

                long feedId = deviceActivatCommonResponse.getFeed_id();
                Log.e(TAG, "获取feedid:" + feedId);
                String deviceId = deviceActivatCommonResponse.getId();
                String accessKey = deviceActivatCommonResponse.getAccessKey();

                if (errorDeviceActivatResponse(deviceActivatCommonResponse)) {
                    close();
                    subscriber.onError(new BindException("无法获取授权"));
                    return;
                }

                // Only when factoryInfo.isValid() is false are feed id and access key sent and the
                // scmd 2 reply checked. When it is true, the server values are emitted without
                // that round trip.
                if (!factoryInfo.isValid()) {
                    writeUdpFeedIdAccessKeyData(feedId, accessKey);
                    Log.e(TAG, "writeUdpFeedIdAccessKeyData");

                    // scmd 2：绑定结果
                    String bindSuccessInfo = read(2, BINDSUCCESS_READ_SELECT_TIMEOUT,
                            BINDSUCCESS_READ_RETRY_COUNT);
                    Log.e(TAG, "bindSuccessInfo:" + bindSuccessInfo);
                    // A missing reply becomes the message "unknown", and any other non-matching
                    // reply is passed on as the error text.
                    if (!bindSuccess(bindSuccessInfo)) {
                        close();
                        subscriber.onError(
                                new BindException(bindSuccessInfo == null ? "unknown" : bindSuccessInfo));
                        return;
                    }
                }
                // onNext comes before close and onCompleted. The emitted uuid is the one the
                // device reported, not the requested prefix.
                subscriber.onNext(new DeviceUdpInfo(feedId, deviceId, accessKey, factoryInfo.uuid));
                close();
                subscriber.onCompleted();

            } catch (Exception e) {
                close();
                subscriber.onError(e);
            }
        }

        /**
         * Example: a feed id of 0 with everything else present is an error, and so is a successful
         * response with an empty access key or device id.
         */
        private boolean errorDeviceActivatResponse(DeviceActivatCommonResponse dac) {
            return dac == null
                    || !dac.isSuccess()
                    || TextUtils.isEmpty(dac.getAccessKey())
                    || dac.getFeed_id() < 1
                    || TextUtils.isEmpty(dac.getId());
        }

        /**
         * 同步获取设备激活信息
         */
        private DeviceActivatResponse getDeviceActivat(String token, FactoryInfo factoryInfo)
                throws IOException,
                HttpException, BaseResponseException {
            // Uses the device's own reported brand, model, device, uuid and MAC rather than the
            // UUIDA table. The MAC fills the argument that the activity's deviceActivat fills with
            // a serial code, and a null factoryInfo sends all nulls.
            final String brand = factoryInfo == null ? null : factoryInfo.brand;
            final String model = factoryInfo == null ? null : factoryInfo.model;
            final String device = factoryInfo == null ? null : factoryInfo.device;
            final String uuid = factoryInfo == null ? null : factoryInfo.uuid;
            final String mac = factoryInfo == null ? null : factoryInfo.mac;

            final Response<DeviceActivatResponse> response = mGsonNonCachedApiService.deviceActivat(
                    uuid,
                    token,
                    brand,
                    model,
                    device,
                    mac,
                    WifiUUIDAInfo.getSecretpw(uuid)
            ).execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            final DeviceActivatResponse deviceActivat = response.body();
            Log.e(TAG, "getDeviceActivat:" + deviceActivat);
            if (deviceActivat == null) {
                throw new BaseResponseException(deviceActivat);
            }
            return deviceActivat;
        }


        /**
         * 三方设备分配feedId
         */
        private DeviceThirdActivatResponse getThreedDeviceActivat(String token, FactoryInfo factoryInfo)
                throws IOException, HttpException, BaseResponseException {

            // The request fields come from DeviceUtilsKt.createThirdActivateRequestByUuid and are
            // passed across one to one; factoryInfo is dereferenced here, so it must be non-null.
            DeviceThirdActivatRequest request =
                    DeviceUtilsKt.createThirdActivateRequestByUuid(token, factoryInfo.uuid);

            final Response<DeviceThirdActivatResponse> response = mGsonNonCachedApiService
                    .deviceActivatThirdCall(
                            request.token, request.brand, request.model,
                            request.device, request.uuid, request.mac,
                            request.source, request.directuser, request.directpwd,
                            request.ext1, request.ext2, request.ext3, request.ext4
                    ).execute();

            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            final DeviceThirdActivatResponse deviceActivat = response.body();
            Log.e(TAG, "getDeviceActivat:" + deviceActivat);
            if (deviceActivat == null) {
                throw new BaseResponseException(deviceActivat);
            }
            return deviceActivat;
        }
    }

    /**
     * Result of one UDP exchange, handed to SearchDeviceContact.DeviceUdpSearchCallback.onNext and
     * then used with the five-argument bindDevice.
     */
    public static class DeviceUdpInfo {
        public long feedId;
        public String deviceId;
        public String accesskey;
        public String uuid;

        private DeviceUdpInfo(long feedId, String deviceId, String accesskey, String uuid) {
            this.feedId = feedId;
            this.deviceId = deviceId;
            this.accesskey = accesskey;
            this.uuid = uuid;
        }
    }

    public static boolean launchActivity(Activity activity, String uuid) {
        // Returns false for an unrecognised uuid or any UUIDA type outside the list below, leaving
        // the caller to choose another flow. Every entry from ATARWZAa on also sets the BLE extra,
        // and the result comes back under request code 3.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }

        if (uuidA == UUIDA.ATARW2A2
                || uuidA == UUIDA.ATARW2A3
                || uuidA == UUIDA.ATARWQA4
                || uuidA == UUIDA.ATARWLA3
                || uuidA == UUIDA.ATARG1A3
                || uuidA == UUIDA.ATARWBA7
                || uuidA == UUIDA.ATARWPA1
                || uuidA == UUIDA.ATARWPA2
                || uuidA == UUIDA.ATARWRA1
                || uuidA == UUIDA.ATARW5A2
                || uuidA == UUIDA.ATARZeA3
                || uuidA == UUIDA.ATARTaA2
                || uuidA == UUIDA.ATARTaA3
                || uuidA == UUIDA.ATARTaB1
                || uuidA == UUIDA.ATARW1A3
                || uuidA == UUIDA.ATARTbA4
                || uuidA == UUIDA.ATARTbB4
                || uuidA == UUIDA.ATARWSA3
                || uuidA == UUIDA.ATARWSA4
                || uuidA == UUIDA.ATARZ6A4
                || uuidA == UUIDA.ATARWZA5
                || uuidA == UUIDA.ATARTWA1
                || uuidA == UUIDA.ATARW4A5
                || uuidA == UUIDA.ATARWDA1
                || uuidA == UUIDA.ATARW9A2
                || uuidA == UUIDA.ATARZeA5
                || uuidA == UUIDA.ATARWEA3
                || uuidA == UUIDA.ATARWHA1
                || uuidA == UUIDA.ATARWDA2
                || uuidA == UUIDA.ATARWDA3
                || uuidA == UUIDA.ATARWZAa
                || uuidA == UUIDA.ATARWZAb
                || uuidA == UUIDA.ATARWZAc
                || uuidA == UUIDA.ATARW9A4
                || uuidA == UUIDA.ATART2Ab
                || uuidA == UUIDA.ATART2Ac
                || uuidA == UUIDA.ATARS1Bh
                || uuidA == UUIDA.ATARS1Bi
                || uuidA == UUIDA.ATARS1Bj
                || uuidA == UUIDA.ATARS1Bk
                || uuidA == UUIDA.ATARS2A5
                || uuidA == UUIDA.ATARWBB1
                || uuidA == UUIDA.ATARWLA7
                || uuidA == UUIDA.ATARWSA5
                || uuidA == UUIDA.ATARZ6A5
                || uuidA == UUIDA.ATARWAAa
                || uuidA == UUIDA.ATARWAAb
                || uuidA == UUIDA.ATARWMA2
                || uuidA == UUIDA.ATARS4Ab
                || uuidA == UUIDA.ATARWLA8
                ) {

            Intent intent = new Intent(activity, BindDeviceActivity.class);
            intent.putExtra(EXTRA_UUID, uuid);

            if(uuidA == UUIDA.ATARWZAa
                    || uuidA == UUIDA.ATARWZAb
                    || uuidA == UUIDA.ATARWZAc
                    || uuidA == UUIDA.ATARW9A4
                    || uuidA == UUIDA.ATART2Ab
                    || uuidA == UUIDA.ATART2Ac
                    || uuidA == UUIDA.ATARS1Bh
                    || uuidA == UUIDA.ATARS1Bi
                    || uuidA == UUIDA.ATARS1Bj
                    || uuidA == UUIDA.ATARS1Bk
                    || uuidA == UUIDA.ATARS2A5
                    || uuidA == UUIDA.ATARWBB1
                    || uuidA == UUIDA.ATARWLA7
                    || uuidA == UUIDA.ATARWSA5
                    || uuidA == UUIDA.ATARZ6A5
                    || uuidA == UUIDA.ATARWAAa
                    || uuidA == UUIDA.ATARWAAb
                    || uuidA == UUIDA.ATARWMA2
                    || uuidA == UUIDA.ATARS4Ab
                    || uuidA == UUIDA.ATARWLA8
            ) {
                intent.putExtra(EXTRA_IS_BLE, true);
            }

            activity.startActivityForResult(intent, 3);
            return true;
        }

        return false;
    }

    public static boolean startWithBle(Activity activity, String uuid) {
        // Starts the flow in BLE mode for any recognised uuid, without the type list that
        // launchActivity applies.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }

        Intent intent = new Intent(activity, BindDeviceActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_IS_BLE, true);
        activity.startActivityForResult(intent, 3);
        return true;
    }

    @Subscribe
    public void onEvent(SpecialActFinishEvent event) {
        // Finishes only when the event matches this activity and it is not already finishing.
        if (event == null || !event.isActMatch(this)) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        finish();
    }


    public static boolean launchActivity(Activity activity, String uuid, String serialCode,
                                         String verifyCode) {
        // Handles only ATARW4A5 and returns false for every other type. When the caller is this
        // activity and AddGuidesThirdFragment is attached, it stores the codes on that instance
        // and pushes the Wi-Fi fragment instead of opening a new activity. Otherwise it starts a
        // new activity with the codes as extras.
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }

        if (uuidA == UUIDA.ATARW4A5) {
            if (activity instanceof BindDeviceActivity) {
                ((BindDeviceActivity) activity).mSerialCode = serialCode;
                ((BindDeviceActivity) activity).mVerifyCode = verifyCode;

                AddGuidesThirdFragment addGuidesThirdFragment = ((BindDeviceActivity) activity).findFragment(
                        AddGuidesThirdFragment.class);

                if (addGuidesThirdFragment != null) {
                    addGuidesThirdFragment.start(GetWifiFragment.newInstance(uuid));
                    return true;
                }
            }

            Intent intent = new Intent(activity, BindDeviceActivity.class);
            intent.putExtra(EXTRA_UUID, uuid);
            intent.putExtra(EXTRA_SERIALCODE, serialCode);
            intent.putExtra(EXTRA_VERIFYCODE, verifyCode);
            activity.startActivityForResult(intent, 3);
            return true;
        }

        return false;
    }

}
