/*
 * Binds a device of a chosen model tag to the logged-in account, or opens the screen that begins
 * binding. For three model tags, toAddUnactivatedDevice draws a random UUID from a per-model
 * in-memory list that the device cache does not yet hold. It then runs activate, then bind, then
 * possibly an admin lookup as blocking HTTP calls on an IO thread. It reports the outcome to the
 * view on the main thread. The UUID lists are instance state that shrink with each draw, so a
 * presenter can hand out at most twenty UUIDs per model over its lifetime.
 */
package rsd.main.lib.adddevice;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import retrofit2.Response;

import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.menu.contact.AddDeviceSubContact;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddDeviceSubContactPresenter implements AddDeviceSubContact.Presenter{

    /**
     * Receives every result; it is set once in the constructor and is only called from main-thread
     * callbacks.
     */
    AddDeviceSubContact.View mView;

    /**
     * Result codes carried in the first slot of the Pair that the background callable returns; the
     * second slot holds a failure message or null.
     */
    private static final int bindDevice_success = 1;
    private static final int bindDevice_fail = 2;

    public AddDeviceSubContactPresenter(AddDeviceSubContact.View view) {
        mView = view;
    }

    /**
     * The login name and phone are read on the calling thread before any work is scheduled. The
     * lambdas capture them, together with the API service.
     */
    @Override
    public void toAddUnactivatedDevice(final String tag_model, String loginOpenId) {
        final String loginName = AppApplication.getInstance().getLoginName();
        final String loginPhone = AppApplication.getInstance().getUserPhone();

        final GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent().gsonNonCachedApiService();

        // The callable runs on an IO thread, so the synchronous HTTP helpers may block there. Any
        // exception it throws, including the IllegalArgumentException from deviceActivat, reaches
        // the error handler and produces the fixed failure message.
        Observable.<Pair<Integer, String>>fromCallable(() -> {
            String randomUuid = "";
            //生成随机uuid
            while (TextUtils.isEmpty(randomUuid)) {
                String tempUuid = null;
                // The list is chosen by exact tag match. Any other tag, or an empty list, leaves
                // tempUuid null and ends the loop.
                if (TextUtils.equals(tag_model, "ATARZ4A1") && !a1Uuids.isEmpty()) {
                    Collections.shuffle(a1Uuids);
                    // Shuffling and then removing the last element draws uniformly without
                    // replacement. The removal is permanent, so a drawn UUID is never offered
                    // again, even when it is rejected below.
                    tempUuid = a1Uuids.remove(a1Uuids.size() - 1);
                } else if (TextUtils.equals(tag_model, "ATARZ4A2") && !a2Uuids.isEmpty()) {
                    Collections.shuffle(a2Uuids);
                    tempUuid = a2Uuids.remove(a2Uuids.size() - 1);
                } else if (TextUtils.equals(tag_model, "ATARZ4A3") && !a3Uuids.isEmpty()) {
                    Collections.shuffle(a3Uuids);
                    tempUuid = a3Uuids.remove(a3Uuids.size() - 1);
                }

                //型号不支持或uuid已用完
                if (tempUuid == null) {
                    // This exit is the only way out of the loop without a usable UUID. The empty
                    // check after the loop turns it into a failure result.
                    break;
                }
                // A drawn UUID the device cache already knows is discarded and the loop draws
                // again. For example, if the first two draws are cached and the third is not,
                // three entries leave the list and the third is used.
                if (AppApplication.getInstance().getDeviceCache().getDeviceByUuid(tempUuid) == null) {
                    randomUuid = tempUuid;
                }
            }

            if (TextUtils.isEmpty(randomUuid)) {
                return new Pair<>(bindDevice_fail, "无可用的uuid");
            }

            // An empty token is passed here. The feed id, device id and access key from a
            // successful activation are the inputs to the bind call.
            DeviceActivatResponse activateResponse = deviceActivat(service, loginName, randomUuid, "");
            if (!activateResponse.isSuccess()) {
                return new Pair<>(bindDevice_fail, activateResponse.msg);
            }

            long feedId = activateResponse.getFeed_id();
            String deviceId = activateResponse.getId();
            String accessKey = activateResponse.getAccessKey();
            DeviceBindResponse bindResponse = deviceBind(service, loginName, feedId, deviceId, accessKey);
            if (bindResponse.isSuccess()) {
                return new Pair<>(bindDevice_success, null);
            } else {

                // Only bind code "4000" leads to the admin lookup. Any other failed bind returns
                // the server's message directly.
                if ("4000".equals(bindResponse.code)) {
                    DeviceAdminResponse adminResponse = deviceAdmin(service, loginName, deviceId, randomUuid);
                    // If the admin lookup fails or reports the device as unbound, control falls
                    // through to the bind failure message. If it is bound, the outcome depends
                    // only on whether the admin phone equals the login phone.
                    if (adminResponse.isSuccess() && adminResponse.isBind()) {
                        //管理员 和 登录账户是同一作者
                        if (TextUtils.equals(adminResponse.adminphone, loginPhone)) {
                            return new Pair<>(bindDevice_success, null);
                        } else {
                            return new Pair<>(bindDevice_fail, "设备已经与" + adminResponse.adminphone + "绑定");
                        }
                    }
                }
                return new Pair<>(bindDevice_fail, bindResponse.msg);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // A null pair, or one without a code, produces no view callback at all.
                    if (pair != null && pair.first != null) {
                        // The Integer is unboxed for the comparison, so it matches by value and
                        // not by identity.
                        if (pair.first == bindDevice_success) {
                            // The event is posted before the view is told, so other subscribers
                            // hear of the new device first.
                            RxBusUtils.post2(new BindNewDeviceEvent());
                            mView.onAddDeviceSuccess();
                        } else {
                            mView.onAddDeviceFail(pair.second);
                        }
                    }
                }, throwable -> mView.onAddDeviceFail("网络异常"));
    }


    /**
     * Wraps the activation endpoint. It fails fast on a UUID that UUIDA cannot parse, before any
     * network call, and its brand, model and device fields fill the request.
     */
    private DeviceActivatResponse deviceActivat(GsonNonCachedApiService service, String loginName, String deviceUuid, String token) throws HttpException, BaseResponseException, IOException {
        UUIDA uuid = UUIDA.getUuidA(deviceUuid);
        if (uuid == null) {
            throw new IllegalArgumentException("无效的uuid:" + deviceUuid);
        }

        // execute() runs the call on the current thread, which is why callers must already be off
        // the main thread.
        Response<DeviceActivatResponse> response = service.deviceActivatExt(deviceUuid,
                loginName,
                uuid.brand,
                uuid.model,
                uuid.device,
                token,
                WifiUUIDAInfo.getSecretpw(deviceUuid),
                "1").execute();
        // A non-2xx status becomes HttpException, and a 2xx status with a null body becomes
        // BaseResponseException. Callers therefore only ever see a non-null body.
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceActivatResponse resp = response.body();
        if (resp == null) {
            throw new BaseResponseException(null);
        }

        return resp;
    }

    /**
     * Queries the admin of the device and follows the same status and null-body rules as
     * deviceActivat.
     */
    private DeviceAdminResponse deviceAdmin(GsonNonCachedApiService service, String loginName, String deviceId, String deviceUuid) throws IOException, HttpException, BaseResponseException {
        Response<DeviceAdminResponse> response = service.deviceAdmin(loginName, deviceId, deviceUuid).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceAdminResponse resp = response.body();
        if (resp == null) {
            throw new BaseResponseException(null);
        }
        return resp;
    }

    /**
     * Binds the activated device to the login name. It uses the same checks, and its last request
     * argument is always null.
     */
    private DeviceBindResponse deviceBind(GsonNonCachedApiService service, String loginName, long feed_id, String deviceId, String access_key) throws IOException, HttpException, BaseResponseException {
        Response<DeviceBindResponse> response = service.deviceBind(loginName, feed_id, deviceId, access_key, null).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        DeviceBindResponse resp = response.body();
        if (resp == null) {
            throw new BaseResponseException(null);
        }
        return resp;
    }

    /**
     * Picks the first screen of the binding flow by model tag. Two tags go to a dedicated bind
     * activity, one tag goes to the third guide step with a null extra, and every other tag starts
     * at the second guide step.
     */
    @Override
    public void toBindDevice(Activity act, String modelTag, String modelName) {
        if (TextUtils.equals(modelTag, "ATARW3A1") || TextUtils.equals(modelTag, "ATARW3A2")) {
            DeviceBindFenmeNoActivity.start(act, modelTag);
        } else if (TextUtils.equals(modelTag,"ATARWGA1")) {
            AddGuidesThirdActivity.launchActivity(act, modelTag, modelName, null);
        }else{
            AddGuidesSecondActivity.launchAddGuide(act, modelTag, modelName);
        }
    }

    /**
     * Always opens the BLE variant of the bind activity, keyed by model tag only.
     */
    @Override
    public void toAddBleDevice(Activity act, String modelTag, String modelName) {
        BindDeviceActivity.startWithBle(act, modelTag);
    }

    @Override
    public void toScan(Activity act) {
        CaptureActivity.start(act);
    }



    /**
     * Pool of UUIDs for tag ATARZ4A1, built by an anonymous subclass initializer for each
     * presenter instance; toAddUnactivatedDevice consumes it.
     */
    ArrayList<String> a1Uuids = new ArrayList<String>() {
        {
            add("ATARZ4A10001AAAAAAAA0001");
            add("ATARZ4A10001AAAAAAAA0002");
            add("ATARZ4A10001AAAAAAAA0003");
            add("ATARZ4A10001AAAAAAAA0004");
            add("ATARZ4A10001AAAAAAAA0005");
            add("ATARZ4A10001AAAAAAAA0006");
            add("ATARZ4A10001AAAAAAAA0007");
            add("ATARZ4A10001AAAAAAAA0008");
            add("ATARZ4A10001AAAAAAAA0009");
            add("ATARZ4A10001AAAAAAAA000A");
            add("ATARZ4A10001AAAAAAAA000B");
            add("ATARZ4A10001AAAAAAAA000C");
            add("ATARZ4A10001AAAAAAAA000D");
            add("ATARZ4A10001AAAAAAAA000E");
            add("ATARZ4A10001AAAAAAAA000F");
            add("ATARZ4A10001AAAAAAAA0010");
            add("ATARZ4A10001AAAAAAAA0011");
            add("ATARZ4A10001AAAAAAAA0012");
            add("ATARZ4A10001AAAAAAAA0013");
            add("ATARZ4A10001AAAAAAAA0014");
        }
    };
    /**
     * Pool of UUIDs for tag ATARZ4A2, with the same lifetime and consumption as a1Uuids.
     */
    ArrayList<String> a2Uuids = new ArrayList<String>() {
        {
            add("ATARZ4A20001AAAAAAAA0001");
            add("ATARZ4A20001AAAAAAAA0002");
            add("ATARZ4A20001AAAAAAAA0003");
            add("ATARZ4A20001AAAAAAAA0004");
            add("ATARZ4A20001AAAAAAAA0005");
            add("ATARZ4A20001AAAAAAAA0006");
            add("ATARZ4A20001AAAAAAAA0007");
            add("ATARZ4A20001AAAAAAAA0008");
            add("ATARZ4A20001AAAAAAAA0009");
            add("ATARZ4A20001AAAAAAAA000A");
            add("ATARZ4A20001AAAAAAAA000B");
            add("ATARZ4A20001AAAAAAAA000C");
            add("ATARZ4A20001AAAAAAAA000D");
            add("ATARZ4A20001AAAAAAAA000E");
            add("ATARZ4A20001AAAAAAAA000F");
            add("ATARZ4A20001AAAAAAAA0010");
            add("ATARZ4A20001AAAAAAAA0011");
            add("ATARZ4A20001AAAAAAAA0012");
            add("ATARZ4A20001AAAAAAAA0013");
            add("ATARZ4A20001AAAAAAAA0014");
        }
    };
    /**
     * Pool of UUIDs for tag ATARZ4A3, with the same lifetime and consumption as a1Uuids.
     */
    ArrayList<String> a3Uuids = new ArrayList<String>() {
        {
            add("ATARZ4A30001AAAAAAAA0001");
            add("ATARZ4A30001AAAAAAAA0002");
            add("ATARZ4A30001AAAAAAAA0003");
            add("ATARZ4A30001AAAAAAAA0004");
            add("ATARZ4A30001AAAAAAAA0005");
            add("ATARZ4A30001AAAAAAAA0006");
            add("ATARZ4A30001AAAAAAAA0007");
            add("ATARZ4A30001AAAAAAAA0008");
            add("ATARZ4A30001AAAAAAAA0009");
            add("ATARZ4A30001AAAAAAAA000A");
            add("ATARZ4A30001AAAAAAAA000B");
            add("ATARZ4A30001AAAAAAAA000C");
            add("ATARZ4A30001AAAAAAAA000D");
            add("ATARZ4A30001AAAAAAAA000E");
            add("ATARZ4A30001AAAAAAAA000F");
            add("ATARZ4A30001AAAAAAAA0010");
            add("ATARZ4A30001AAAAAAAA0011");
            add("ATARZ4A30001AAAAAAAA0012");
            add("ATARZ4A30001AAAAAAAA0013");
            add("ATARZ4A30001AAAAAAAA0014");
        }
    };
}
