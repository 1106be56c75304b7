/*
 * Runs a gateway's join-network flow for a view. joinNetwork continues only when the device is a
 * main device and online; it then sends one control command with the on-time value and starts a
 * 30-second countdown that reports seconds left and a progress percentage. Only one command
 * subscription and one timer are held at a time: each start cancels the previous one, and stopJoin
 * cancels both. loadSubDevices separately lists cached devices whose parent feed id equals this
 * gateway's feed id.
 */
package gateway.join;

import android.os.CountDownTimer;
import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import device.stream.GatewayMaintenanceStream;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.gateway.GatewayDetailsItemSub;

import rx.Subscription;

public class GatewayJoinPresenter extends DevicePresenter {
    public static final String TAG = "la.m";
    //倒计时
    private CountDownTimer countDownTimer;
    private long feedId;
    private String deviceUuid;
    private GatewayJoinView view;
    private DeviceUUIDInfo deviceUuidInfo;
    //通讯请求的订阅
    private Subscription subscription;

    protected GatewayJoinPresenter(long feedId,
                                   String deviceUuid,
                                   RxFromCachedApiService apiService,
                                   RxGsonCachedApiService gsonCachedApiService,
                                   SessionManager sessionManager,
                                   GatewayJoinView view) {
        super(feedId, deviceUuid, apiService, gsonCachedApiService, sessionManager, view);
        this.feedId = feedId;
        this.deviceUuid = deviceUuid;
        this.view = view;
        // Looked up once by address and may be null; isMasterDevice treats null as not a main
        // device.
        deviceUuidInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(deviceUuid);
        Log.e(TAG, "GatewayIO485Presenter()");
    }

    /**
     * 开始
     */
    private void startJoin(String ontime) {
        // The request is sent before the countdown starts, and each of the two cancels its own
        // previous run first.
        sendJoinRequest(ontime);
        startCountDown();
    }

    /**
     * 发送添加子设置命令
     */
    private void sendJoinRequest(String ontime) {
        //发送命令前去除正在发送的命令请求，本次请求将覆盖之前的请求
        cancelPendingRequest();
        String streamId = GatewayMaintenanceStream.JOINNETWORK1.streamid();
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(streamId, ontime);

        // The stored subscription is what cancelPendingRequest and stopJoin unsubscribe, so a
        // later call replaces rather than adds to an earlier one.
        subscription = AppApplication.getInstance().getDeviceCache().controlDevice(feedId, deviceUuid, () ->
                        wrapCommands(command)
                , this::handleResponse, this::handleError);
    }

    /**
     * 取消当前正在请求的任务
     */
    private void cancelPendingRequest() {
        // A subscription that has already unsubscribed is left in the field; only an active one is
        // cancelled and cleared.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 判断是否主设备
     *
     * @return
     */
    private boolean isMasterDevice() {
        if (deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            // A main device is one whose mainSubType is 1; any other value, or missing info, gives
            // false.
            return deviceUuidInfo.deviceInfo.mainSubType() == 1;
        }
        return false;
    }

    private static List<DeviceControlRequest.Command> wrapCommands(DeviceControlRequest.Command command) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        return commands;
    }

    /**
     * A successful response reports plain success; otherwise the server's code and message go to
     * the view. Transport failures take the Throwable overload instead.
     */
    private void handleResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onSendCommandJoinNetworkSuccess();
        } else {
            view.onSendCommandJoinNetworkError(response.code, response.msg);
        }
    }

    private void handleError(Throwable throwable) {
        view.onSendCommandJoinNetworkError(throwable);
    }

    //启动定时器，30秒超时
    private void startCountDown() {
        cancelCountDown();
        final int JOIN_TIME = 30;
        final int DURATION = JOIN_TIME * 1000;
        // The extra 500 ms gives a first tick at or above 30000 ms. It is ignored apart from the
        // seconds shown, and the 10% start value appears on the first tick below 30000 ms.
        countDownTimer = new CountDownTimer(DURATION + 500, 1000) {
            boolean start = true;
            @Override
            public void onFinish() {
                // stopJoin also cancels any command still in flight, so a timeout ends the whole
                // attempt.
                stopJoin();
                view.onFindCountDown(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished/1000;
                view.onFindCountDown((int)time);
                if(start){
                    //第一个数据没结束
                    if(millisUntilFinished < 30000){
                        start = false;
                        view.onFindProgress(10);
                    }
                    return;
                }
                // Elapsed ms scaled to 0..90 with integer division. For example, 20500 ms left
                // gives 10000 elapsed and tProgress 30. That is a multiple of 6, so sin(30°) = 0.5
                // gives 45 and the view shows 55.
                long tMills = DURATION +500 - millisUntilFinished;
                // 90 * sin(x * pi / 180)
                int tProgress = (int)( 90* tMills / DURATION);
                // tProgress reaches 90 once at most 500 ms remain, and 100 is then shown directly.
                if(tProgress >= 90) {
                    view.onFindProgress(100);
                    return;
                }

                // Values that are not multiples of 6 send no update; 15 (25500 ms left) is
                // skipped.
                if(tProgress % 6 != 0) return;
                double tRadian = Math.PI * tProgress/ 180.0;

                int tPro = (int ) (90 * Math.sin(tRadian));
                //+10(开始就是10%)
                view.onFindProgress(tPro + 10);
            }
        }.start();

        // Passing null here happens at every countdown start, before onFindStart receives the
        // 30-second length.
        view.onDataComplete(null);
        view.onFindStart(JOIN_TIME);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void loadSubDevices() {
        view.onImageResource(R.drawable.add_atarwza3_add, R.drawable.gateway_join_net_anim);
        List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevicesBySeries(null);
        List<DeviceUUIDInfo> subs = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            // A parent id of 0 never matches, so devices without a parent are excluded even when
            // feedId is 0.
            if (devices.get(i).deviceInfo.pFeedId() != 0 && devices.get(i).deviceInfo.pFeedId() == feedId) {
                subs.add(devices.get(i));
            }
        }
        List<GatewayDetailsItemSub> list = new ArrayList<>();
        for (DeviceUUIDInfo sub : subs) {
            list.add(new GatewayDetailsItemSub(sub.uuidaInfo.uuida.deviceDrawableResId, sub.deviceName(), sub.uuidaInfo.uuid, sub.deviceInfo.deviceId()));
        }
        // With no matching sub-devices the view gets no list callback at all.
        if (list.size() > 0) {
            view.onDataComplete(list);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * 发送替换命令 加入网络
     *
     * @param onTime
     */
    public void joinNetwork(String onTime) {
        boolean isMaster = isMasterDevice();
        // Both checks are evaluated up front, so the view's refusal callback receives the two
        // results at once.
        boolean isOnline = AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUuidInfo);
//设备不在线，不是主设备，则去掉任务
        if (isMaster
                && isOnline
        ) {
            startJoin(onTime);
        } else {
            view.onIsMasterOrIsOnline(isMaster, isOnline);
        }
    }

    /**
     * Also called from the timer's onFinish; calling it with nothing running does nothing.
     */
    public void stopJoin(){
        cancelCountDown();
        cancelPendingRequest();
    }
}
