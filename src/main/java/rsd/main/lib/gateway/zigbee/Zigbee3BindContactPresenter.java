/*
 * Runs a gateway binding flow in up to four steps and reports its progress to a view. startBind
 * runs BindZigbeeGatewayEmitter on an IO thread. The emitter asks the server whether the device
 * already has an admin, activates it to get a feed id, access key and id, sends those to the
 * gateway over UDP until it replies, and then calls the bind endpoint. Each stage emits Step
 * events; the main-thread subscriber stores the latest Step per index in steps and rebuilds the
 * display list with getBindInfos. Unsubscribing through stopBind, or after completion, calls the
 * emitter's stop, which ends the UDP loops and closes the socket.
 */
package rsd.main.lib.gateway.zigbee;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

import rsd.main.lib.gateway.zigbee.contact.Zigbee3BindContact;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeBindInfo;
import rsd.main.lib.gateway.zigbee.contact.ZigbeeSearchInfo;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import device.smartconfig.BaseResponseException;
import com.brirebex.smarthome.device.smartconfig.HexUtil;
import device.smartconfig.HttpException;
import device.smartconfig.UdpPacketCodec;

public class Zigbee3BindContactPresenter implements Zigbee3BindContact.Presenter {

    private static final String TAG = "Zigbee3Bind";

    /**
     * These step indices are the keys of steps, and getBindInfos lists entries in this order: 0,
     * 1, 2, 3.
     */
    public static final int STEP_0_CHECK_BINDES = 0;//设备查询绑定信息
    public static final int STEP_1_ACTIVAT = 1;//设备激活
    public static final int STEP_2_UDP_SEND_BIND_INFO = 2;//设备设置绑定信息
    public static final int STEP_3_BIND = 3;//设备绑定

    /**
     * Only step 0 and step 3 emit STATUS_FAIL_2_BINDED, and only those Steps carry bindUserPhone.
     */
    public static final int STATUS_LOADING = 0;//进行
    public static final int STATUS_SUCCESS = 1;//成功
    public static final int STATUS_FAIL = 2;//失败
    public static final int STATUS_FAIL_2_BINDED = 3;//失败 被其他绑定
    /**
     * Holds the latest Step for each index, because appending an existing key replaces its value.
     * startBind clears it for every new run.
     */
    private SparseArrayCompat<Step> steps = new SparseArrayCompat<>();
    /**
     * Handle for the running flow. stopBind sets it back to null once it has unsubscribed it.
     */
    private Subscription bindSub;
    private Zigbee3BindContact.View view;

    public Zigbee3BindContactPresenter(Zigbee3BindContact.View view) {
        this.view = view;
    }


    @Override
    public void startBind(ZigbeeSearchInfo info2Bind) {
        // A null search result is ignored. No view callback runs and any earlier flow keeps
        // running.
        if (info2Bind == null) return;
        String token = AppApplication.getInstance().getToken();
        int userId = AppApplication.getInstance().getUserId();
        // The previous run is unsubscribed before steps is cleared, so its events no longer reach
        // the map that the new run fills.
        stopBind();
        steps.clear();

        // The token and user id are read once here, so the whole run uses the values in effect at
        // start.
        BindZigbeeGatewayEmitter emitter = new BindZigbeeGatewayEmitter(token, userId, info2Bind);
        // No backpressure strategy is set. Any run emits at most six Steps: activation loading and
        // success, UDP loading and success, and bind loading and result.
        bindSub = Observable.create(emitter, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(() -> {
                    Log.e(TAG, "doOnUnsubscribe");
                    // This also runs when the stream completes normally. It clears the emitter's
                    // flag and closes any UDP client, which ends the sender loop and the reply
                    // wait.
                    BindZigbeeGatewayEmitter.stopEmitter(emitter);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> {
                    Log.e(TAG, "onNext = " + step.msg);
                    int stepIndex = step.step;
                    // The shown emitter sends step 0 only as STATUS_FAIL_2_BINDED, so other
                    // statuses are dropped here and never stored.
                    if (stepIndex == STEP_0_CHECK_BINDES) {
                        switch (step.status) {
                            case STATUS_SUCCESS:
                                break;
                            case STATUS_LOADING:
                            case STATUS_FAIL: {
                                return;
                            }
                            case STATUS_FAIL_2_BINDED: {
                                // Storing this Step makes getBindInfos put the already-bound
                                // message first, and the list then ends there because step 1 is
                                // absent.
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindFailBinded(infos, step.bindUserPhone);
                            }
                        }
                    } else if (stepIndex == STEP_1_ACTIVAT) {
                        // Loading and success both redraw the list. A failure is final, because
                        // the emitter completes right after it.
                        switch (step.status) {
                            case STATUS_SUCCESS:
                            case STATUS_LOADING: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindUpdate(infos);
                                break;
                            }
                            case STATUS_FAIL: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindFail(infos);
                                break;
                            }
                        }
                    } else if (stepIndex == STEP_2_UDP_SEND_BIND_INFO) {
                        // Same handling as step 1. On the skip path the first event for this step
                        // is already a success.
                        switch (step.status) {
                            case STATUS_SUCCESS:
                            case STATUS_LOADING: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindUpdate(infos);
                                break;
                            }
                            case STATUS_FAIL: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindFail(infos);
                                break;
                            }
                        }
                    } else if (stepIndex == STEP_3_BIND) {
                        // Only step 3 success signals completion. It first pushes the final list
                        // so the view shows every step as done.
                        switch (step.status) {
                            case STATUS_LOADING: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindUpdate(infos);
                                break;
                            }
                            case STATUS_SUCCESS: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindUpdate(infos);
                                this.view.onBindComplete();
                                break;
                            }
                            case STATUS_FAIL: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindFail(infos);
                                break;
                            }
                            // A bind refused as already bound reports the admin phone, taken from
                            // the second admin query.
                            case STATUS_FAIL_2_BINDED: {
                                steps.append(stepIndex, step);
                                List<ZigbeeBindInfo> infos = getBindInfos();
                                this.view.onBindFailBinded(infos, step.bindUserPhone);
                                break;
                            }
                        }
                    }

                }, throwable -> {
                    // Errors are only logged and no view callback runs. The emitter reports its
                    // own failures as Steps and completes, rather than throwing.
                    Log.e(TAG, "onError", throwable);

                });
        // subscribe returns at once because the work runs on the IO scheduler, so this is called
        // on the caller's thread before any Step is delivered on the main thread.
        this.view.onBindStart();
    }

    @Override
    public void stopBind() {
        // Safe to call repeatedly. A finished or already stopped subscription is left as is.
        if (bindSub != null && !bindSub.isUnsubscribed()) {
            bindSub.unsubscribe();
            bindSub = null;
        }
    }


    /**
     * Returns one entry per stored step, in step order. The second argument maps loading to 0,
     * success to 1 and either failure to 2, and the list stops at the first missing step. Example:
     * if steps holds step 1 SUCCESS and step 2 LOADING, the result is [(step1 msg, 1), (step2 msg,
     * 0)].
     */
    private List<ZigbeeBindInfo> getBindInfos() {
        List<ZigbeeBindInfo> infos = new ArrayList<>();
        Step step0Check = steps.get(Zigbee3BindContactPresenter.STEP_0_CHECK_BINDES);
        // Step 0 appears only when the device was found already bound.
        if (step0Check != null && step0Check.status == Zigbee3BindContactPresenter.STATUS_FAIL_2_BINDED) {
            infos.add(new ZigbeeBindInfo(step0Check.msg, 2));
        }

        //设备激活
        Step step1active = this.steps.get(Zigbee3BindContactPresenter.STEP_1_ACTIVAT);
        // Without step 1 the list holds at most the step 0 entry, or nothing.
        if (step1active == null) {
            return infos;
        }
        if (step1active.status == Zigbee3BindContactPresenter.STATUS_LOADING) {
            infos.add(new ZigbeeBindInfo(step1active.msg, 0));
        } else if (step1active.status == Zigbee3BindContactPresenter.STATUS_FAIL) {
            infos.add(new ZigbeeBindInfo(step1active.msg, 2));
        } else if (step1active.status == Zigbee3BindContactPresenter.STATUS_SUCCESS) {
            infos.add(new ZigbeeBindInfo(step1active.msg, 1));
        } else {
            // Any other status, such as STATUS_FAIL_2_BINDED, which step 1 never emits, ends the
            // list here.
            return infos;
        }

        //设备设置绑定信息
        Step step2udpsend = this.steps.get(STEP_2_UDP_SEND_BIND_INFO);
        if (step2udpsend == null) {
            return infos;
        }
        if (step2udpsend.status == Zigbee3BindContactPresenter.STATUS_LOADING) {
            infos.add(new ZigbeeBindInfo(step2udpsend.msg, 0));
        } else if (step2udpsend.status == Zigbee3BindContactPresenter.STATUS_FAIL) {
            infos.add(new ZigbeeBindInfo(step2udpsend.msg, 2));
        } else if (step2udpsend.status == Zigbee3BindContactPresenter.STATUS_SUCCESS) {
            infos.add(new ZigbeeBindInfo(step2udpsend.msg, 1));
        } else {
            return infos;
        }

        //设备绑定
        Step step3bind = this.steps.get(Zigbee3BindContactPresenter.STEP_3_BIND);
        if (step3bind == null) {
            return infos;
        }
        if (step3bind.status == Zigbee3BindContactPresenter.STATUS_LOADING) {
            infos.add(new ZigbeeBindInfo(step3bind.msg, 0));
        } else if (step3bind.status == Zigbee3BindContactPresenter.STATUS_FAIL || step3bind.status == Zigbee3BindContactPresenter.STATUS_FAIL_2_BINDED) {
            infos.add(new ZigbeeBindInfo(step3bind.msg, 2));
        } else if (step3bind.status == Zigbee3BindContactPresenter.STATUS_SUCCESS) {
            infos.add(new ZigbeeBindInfo(step3bind.msg, 1));
        } else {
            return infos;
        }
        return infos;
    }


    /**
     * Runs the whole flow sequentially on the subscribing IO thread with blocking HTTP calls.
     * Every terminal path emits a final Step and calls onCompleted, except a stop triggered by
     * unsubscribe during the UDP wait.
     */
    private static class BindZigbeeGatewayEmitter implements Action1<Emitter<Step>> {

        /**
         * Guards client and flag, which are set on the flow thread and cleared by stop from the
         * unsubscribe thread.
         */
        private final Object lock = new Object();
        private String token;
        private int userId;
        private ZigbeeSearchInfo info;
        private BindZigbeeGatewayClient client;
        /**
         * True only while a UDP exchange is active. The sender and reply-wait loops both exit once
         * it is false.
         */
        private boolean flag;

        private BindZigbeeGatewayEmitter(String token, int userId, ZigbeeSearchInfo info) {
            this.token = token;
            this.userId = userId;
            this.info = info;
        }

        @Override
        public void call(Emitter<Step> emitter) {
            DeviceActivatResponse.Result activatResult = null;
            //检测设备是否已绑定
            try {
                // Admin lookup by uuid alone, with no feed id. Any exception here, from the
                // network, a non-2xx reply or an empty body, is swallowed and activation proceeds.
                DeviceAdminResponse deviceAdmin = admin(this.token, null, info.uuid);
                // The device counts as already bound only if all three checks hold. A bound flag
                // without a phone continues the flow.
                if (deviceAdmin.isSuccess() && deviceAdmin.isBind() && !TextUtils.isEmpty(deviceAdmin.adminphone)) {
                    String bindPhone = deviceAdmin.adminphone;
                    String msg = "设备已经与" + bindPhone + "绑定";
                    emitter.onNext(new Step(STEP_0_CHECK_BINDES, STATUS_FAIL_2_BINDED, msg, bindPhone));
                    emitter.onCompleted();
                    return;
                }
            } catch (Exception e) {

            }


            emitter.onNext(new Step(STEP_1_ACTIVAT, STATUS_LOADING, "设备激活"));
            try {
                DeviceActivatResponse deviceActivat = activat(this.token, info);
                // Activation is accepted only with a feed id of at least 1 and a non-empty access
                // key and id, because all three are needed for the UDP and bind steps.
                if (deviceActivat.isSuccess() && deviceActivat.result != null && deviceActivat.result.feed_id >= 1 && !TextUtils.isEmpty(deviceActivat.result.access_key) && !TextUtils.isEmpty(deviceActivat.result.id)) {
                    //激活成功
                    activatResult = deviceActivat.result;
                    emitter.onNext(new Step(STEP_1_ACTIVAT, STATUS_SUCCESS, "设备激活"));
                } else {
                    //激活失败
                    String msg = (!deviceActivat.isSuccess() && !TextUtils.isEmpty(deviceActivat.msg)) ? "设备激活，" + deviceActivat.code + ":" + deviceActivat.msg : "设备激活，参数错误";
                    // The server's code and message are shown only when it reported failure with a
                    // message. A reply marked successful but missing fields gets the generic
                    // parameter-error text.
                    emitter.onNext(new Step(STEP_1_ACTIVAT, STATUS_FAIL, msg));
                    emitter.onCompleted();
                    return;
                }
            } catch (Exception e) {
                // Covers network errors, non-2xx replies and empty bodies thrown by activat.
                emitter.onNext(new Step(STEP_1_ACTIVAT, STATUS_FAIL, "设备激活"));
                emitter.onCompleted();
                return;
            }

            // activatResult is non-null here because every failing path above has returned.
            long feedId = activatResult.feed_id;
            String accessKey = activatResult.access_key;
            String id = activatResult.id;

            //设备设置绑定信息 udp
            if (this.info.feedId > 0) {//已经设置
                // A search result that already carries a positive feed id skips the UDP exchange
                // and goes straight to the bind call.
                emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_SUCCESS, "设备设置绑定信息，已有，无需设置"));
            } else {
                emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_LOADING, "设备设置绑定信息"));
                try {
                    // Both are set under the lock so that a concurrent stop either sees no client
                    // or closes this one and clears the flag.
                    synchronized (lock) {
                        this.client = new BindZigbeeGatewayClient();
                        this.flag = true;
                    }
                    try {
                        // Only an IOException while opening is reported with this message. Other
                        // exceptions fall to the outer catch.
                        BindZigbeeGatewayClient.openClient(this.client);
                    } catch (IOException e) {
                        emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_FAIL, "设备设置绑定信息，无法打开UDP连接"));
                        emitter.onCompleted();
                        return;
                    }
                    // A port string that is not a number throws here, and the outer catch reports
                    // a step 2 failure.
                    InetSocketAddress socketAddress = new InetSocketAddress(info.ip, Integer.parseInt(info.port));

                    // The packet is resent every 2 seconds on a separate IO thread until flag is
                    // cleared or a send fails. After stop, a send on the closed or nulled client
                    // throws, which also ends the loop.
                    Observable.fromCallable(() -> {
                        while (true) {
                            try {
                                if (!flag) {
                                    break;
                                }
                                BindZigbeeGatewayClient.sendBindInfo(this.client, feedId, accessKey, userId, socketAddress);
                                Thread.sleep(2000);

                            } catch (Exception e) {
                                Log.e(TAG, "send", e);
                                break;
                            }
                        }
                        return null;
                    }).subscribeOn(Schedulers.io()).subscribe(o -> {

                    }, throwable -> {

                    });

                    // Start of the 10-second limit on waiting for the gateway's reply.
                    long time = System.currentTimeMillis();
                    // wait for the gateway to answer until it replies, the emitter is stopped or it times out
                    while (flag) {
                        try {
                            try {
                                // Each await blocks in select for up to 8 seconds. Any non-null
                                // decoded reply counts as success, even an empty string. Read
                                // errors are swallowed and the wait is retried.
                                if (BindZigbeeGatewayClient.awaitBindSuccessInfo(this.client) != null) {
                                    break;
                                }
                            } catch (Exception e) {
                            }
                            // The limit is checked only after an await returns, so a silent
                            // gateway fails after about 16 seconds: the first select ends at 8 s,
                            // which is under 10, and the second ends at 16 s, which is over it.
                            if (Math.abs(System.currentTimeMillis() - time) > 10000) {
                                //超时
                                emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_FAIL, "设备参数设置，超时"));
                                try {
                                    // Stops the sender and closes the socket before completing, so
                                    // nothing keeps broadcasting.
                                    stop();
                                } catch (Exception e) {
                                }
                                emitter.onCompleted();
                                return;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "receive", e);
                            emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_FAIL, "设备参数设置"));
                            try {
                                stop();
                            } catch (Exception ex) {
                            }
                            emitter.onCompleted();
                            return;
                        }
                    }
                    // Reaching here with flag false means stop came from unsubscribing, so the
                    // flow ends with no further events.
                    if (!flag) {
                        return;
                    }
                    // The UDP client is closed after success because the remaining bind step uses
                    // only HTTP.
                    emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_SUCCESS, "设备参数设置"));
                    try {
                        stop();
                    } catch (Exception e) {
                        Log.e(TAG, "stop", e);
                    }
                } catch (Exception e) {

                    // Reached through unexpected exceptions in the UDP setup, such as an
                    // unparsable port.
                    emitter.onNext(new Step(STEP_2_UDP_SEND_BIND_INFO, STATUS_FAIL, "设备参数设置"));
                    try {
                        stop();
                    } catch (Exception ex) {
                        Log.e(TAG, "stop", ex);
                    }
                    emitter.onCompleted();
                    return;

                }
            }


            //绑定
            try {
                // The bind call uses the feed id, id and access key from activation, even when the
                // UDP step was skipped.
                emitter.onNext(new Step(STEP_3_BIND, STATUS_LOADING, "设备绑定"));
                DeviceBindResponse deviceBind = bind(this.token, feedId, id, accessKey);
                if (deviceBind.isSuccess()) {
                    emitter.onNext(new Step(STEP_3_BIND, STATUS_SUCCESS, "设备绑定"));
                    emitter.onCompleted();
                    return;
                } else {
                    // Server code "4000" is handled as already bound. The admin lookup is repeated
                    // with the activation id passed as its feed id argument, so the admin phone
                    // can be reported.
                    if ("4000".equals(deviceBind.code)) {
                        //已经绑定
                        DeviceAdminResponse deviceAdmin = admin(this.token, id, info.uuid);
                        if (deviceAdmin.isSuccess() && deviceAdmin.isBind() && !TextUtils.isEmpty(deviceAdmin.adminphone)) {
                            String bindPhone = deviceAdmin.adminphone;
                            String msg = "设备绑定，设备已经与" + bindPhone + "绑定";
                            emitter.onNext(new Step(STEP_3_BIND, STATUS_FAIL_2_BINDED, msg, bindPhone));
                            emitter.onCompleted();
                        } else {
                            // The admin query's code and message are appended only when that query
                            // itself failed with a message.
                            String msg = (!deviceAdmin.isSuccess() && !TextUtils.isEmpty(deviceAdmin.msg)) ? "设备绑定，" + "设备已经绑定，" + deviceAdmin.code + ":" + deviceAdmin.msg : "设备绑定，设备已经绑定";
                            emitter.onNext(new Step(STEP_3_BIND, STATUS_FAIL, msg));
                            emitter.onCompleted();

                        }

                    } else {
                        //绑定失败
                        String msg = (!deviceBind.isSuccess() && !TextUtils.isEmpty(deviceBind.msg)) ? "设备绑定，" + deviceBind.code + ":" + deviceBind.msg : "设备绑定";
                        emitter.onNext(new Step(STEP_3_BIND, STATUS_FAIL, msg));
                        emitter.onCompleted();

                    }
                }
            } catch (Exception e) {
                //绑定失败
                emitter.onNext(new Step(STEP_3_BIND, STATUS_FAIL, "设备绑定"));
                emitter.onCompleted();
                return;
            }

        }

        /**
         * Synchronous activation request. A null info sends null for every device field, and the
         * secret is derived from the uuid by WifiUUIDAInfo. It throws HttpException on a non-2xx
         * reply and BaseResponseException on an empty body.
         */
        private DeviceActivatResponse activat(String token, ZigbeeSearchInfo info) throws IOException, HttpException, BaseResponseException {

            //激活获取FeedId  AccessKey ID
            String brand = info == null ? null : info.brand;
            String model = info == null ? null : info.model;
            String device = info == null ? null : info.device;
            String uuid = info == null ? null : info.uuid;
            String mac = info == null ? null : info.mac;
            String secretpw = WifiUUIDAInfo.getSecretpw(uuid);
            Response<DeviceActivatResponse> response = AppApplication.getInstance().getApiComponent().gsonNonCachedApiService().deviceActivat(uuid, token, brand, model, device, mac, secretpw).execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            DeviceActivatResponse deviceActivat = response.body();
            Log.e(TAG, "getDeviceActivat:" + deviceActivat);

            if (deviceActivat == null) {
                throw new BaseResponseException(deviceActivat);
            }
            return deviceActivat;
        }

        /**
         * Synchronous admin lookup. feedId is null for the pre-check and the activation id for the
         * check after a bind refusal.
         */
        private static DeviceAdminResponse admin(String token, String feedId, String uuid) throws IOException, HttpException, BaseResponseException {

            Response<DeviceAdminResponse> response = AppApplication.getInstance().getApiComponent().gsonNonCachedApiService().deviceAdmin(token, feedId, uuid).execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }

            DeviceAdminResponse deviceAdmin = response.body();
            Log.e(TAG, "deviceAdmin:" + deviceAdmin);
            if (deviceAdmin == null) {
                throw new BaseResponseException(null);
            }
            return deviceAdmin;
        }

        /**
         * Synchronous bind request with a null final argument. It throws like activat, so callers
         * only see a parsed body.
         */
        private DeviceBindResponse bind(String token, long feedId, String id, String accessKey) throws IOException, HttpException, BaseResponseException {
            Response<DeviceBindResponse> response = AppApplication.getInstance().getApiComponent().gsonNonCachedApiService().deviceBind(token, feedId, id, accessKey, null).execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            DeviceBindResponse deviceBind = response.body();
            Log.e(TAG, "getDeviceBind:" + deviceBind);
            if (deviceBind == null) {
                throw new BaseResponseException(null);
            }
            return response.body();
        }


        /**
         * Safe to call repeatedly and from either thread. The client is nulled after closing, so a
         * second call only clears flag.
         */
        private void stop() {
            synchronized (lock) {
                this.flag = false;
                if (this.client != null) {
                    BindZigbeeGatewayClient.closeClient(this.client);
                    this.client = null;
                }
            }
        }

        static void stopEmitter(BindZigbeeGatewayEmitter emitter) {
            emitter.stop();
        }


    }

    /**
     * One progress event. bindUserPhone is set only through the four-argument constructor, which
     * is used for already-bound results.
     */
    private static class Step {

        public int step;
        public int status;
        public String msg;
        public String bindUserPhone;

        public Step(int step, int status, String msg) {
            this.step = step;
            this.status = status;
            this.msg = msg;
        }

        public Step(int step, int status, String msg, String bindUserPhone) {
            this.step = step;
            this.status = status;
            this.msg = msg;
            this.bindUserPhone = bindUserPhone;
        }
    }

    /**
     * Non-blocking broadcast-capable datagram channel with its selector. open must run before any
     * send or read, and close releases both.
     */
    private static class BindZigbeeGatewayClient {
        DatagramChannel mDatagramChannel = null;
        Selector mSelector = null;
        ByteBuffer readBuffer = null;


        private void open() throws IOException {
            this.mDatagramChannel = DatagramChannel.open();
            this.mDatagramChannel.socket().setBroadcast(true);
            // The channel must be non-blocking to register with the selector.
            this.mDatagramChannel.configureBlocking(false);
            this.mSelector = Selector.open();
            // receive drops any part of a datagram beyond these 512 bytes.
            this.readBuffer = ByteBuffer.allocate(512);
        }

        private String readBindSuccessInfo() throws IOException {

            // 1 is SelectionKey.OP_READ. Registering again with the same selector reuses the
            // existing key.
            this.mDatagramChannel.register(this.mSelector, 1);
            // Returns 0 after 8 seconds with no datagram, and the method then returns null.
            int select = mSelector.select(8000);
            Log.e(TAG, "read select:" + select);

            if (select > 0) {
                Set<SelectionKey> selectionKeys = mSelector.selectedKeys();
                Iterator<SelectionKey> iterator = selectionKeys.iterator();
                // Only the first readable key is decoded. A datagram that fails validation gives
                // null, just like a timeout.
                while (iterator.hasNext()) {
                    SelectionKey selectionKey = iterator.next();
                    iterator.remove();
                    if (!selectionKey.isValid() || !selectionKey.isReadable()) {
                        continue;
                    }
                    byte[] datas = read(readBuffer, selectionKey);
                    Log.e(TAG, "read:" + HexUtil.toHexString(datas));
                    String bindSuccessInfo = getBindSuccessInfo(datas);
                    Log.e(TAG, "bindSuccessInfo:" + bindSuccessInfo);
                    return bindSuccessInfo;

                }
            }
            return null;
        }

        /**
         * clear, receive, flip and copy return exactly the received bytes. If receive finds
         * nothing, the result is an empty array, which checkD2C rejects.
         */
        private byte[] read(ByteBuffer buf, SelectionKey key) throws IOException {
            DatagramChannel dc = (DatagramChannel) key.channel();
            buf.clear();
            dc.receive(buf);
            buf.flip();
            byte[] data = new byte[buf.remaining()];
            buf.get(data, 0, data.length);
            return data;
        }


        private void broadcastBindInfo(long feedId, String accessKey, int userId, InetSocketAddress socketAddress) throws IOException {
            byte[] bindInfo = UdpPacketCodec.buildFeedIdPacket(feedId, accessKey, userId);
            Log.e(TAG, "address:" + socketAddress + ",bindInfo:" + HexUtil.toHexString(bindInfo));
            // Sent to the gateway's search address. Broadcast was enabled in open, so a broadcast
            // address is allowed too.
            this.mDatagramChannel.send(ByteBuffer.wrap(bindInfo), socketAddress);
        }


        /**
         * Each close is attempted on its own, so a failure closing the selector still lets the
         * channel close.
         */
        private void close() {
            if (mSelector != null) {
                try {
                    mSelector.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            if (mDatagramChannel != null) {
                try {
                    mDatagramChannel.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
        }

        static void sendBindInfo(BindZigbeeGatewayClient client, long feedId, String accessKey, int userId, InetSocketAddress socketAddress) throws IOException {
            client.broadcastBindInfo(feedId, accessKey, userId, socketAddress);
        }

        static void closeClient(BindZigbeeGatewayClient client) {
            client.close();
        }

        static void openClient(BindZigbeeGatewayClient client) throws IOException {
            client.open();
        }

        static String awaitBindSuccessInfo(BindZigbeeGatewayClient client) throws IOException {
            return client.readBindSuccessInfo();
        }

        /**
         * A valid reply is at least 8 bytes, with the codec's two head bytes first, its two tail
         * bytes last, and byte 3 equal to 0x01. Byte 2 is not checked.
         */
        private boolean checkD2C(@Nullable byte[] data) {
            if (data == null || data.length < 8) return false;
            if (data[0] != UdpPacketCodec.HEAD_MAGIC[0] || data[1] != UdpPacketCodec.HEAD_MAGIC[1])
                return false;
            if (data[data.length - 2] != UdpPacketCodec.TAIL_MAGIC[0] || data[data.length - 1] != UdpPacketCodec.TAIL_MAGIC[1])
                return false;

            if (data[3] != 0x01) return false;

            return true;

        }

        /**
         * The payload is everything between the 5-byte header and the last 3 bytes. Example: a
         * 12-byte datagram gives 12 - 8 = 4 bytes, copied from indices 5 to 8. An 8-byte datagram
         * gives an empty, non-null string. Bytes decode with the platform default charset.
         */
        private String getStringData(int cmd, byte[] data) {
            if (!checkD2C(data)) return null;
            // Byte 4 holds the command and must match cmd exactly.
            if (data[4] != cmd) return null;
            int contentLen = data.length - 8;
            byte[] bindInfo = new byte[contentLen];
            System.arraycopy(data, 5, bindInfo, 0, contentLen);
            return new String(bindInfo);

        }

        /**
         * A bind-success reply is a valid packet with command 0x02.
         */
        private String getBindSuccessInfo(byte[] data) {
            return getStringData(0x02, data);
        }


    }
}
