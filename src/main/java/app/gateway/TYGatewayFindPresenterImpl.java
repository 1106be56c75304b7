/*
 * Runs a 120.5 second search under a gateway and lists the sub-devices already cached for it.
 * getData always sets the same image pair and collects cached devices whose pFeedId equals the
 * gateway's feedId. startFind starts the countdown only for an online main device; otherwise it
 * reports both flags to the view. Each tick sends remaining seconds and an eased progress value
 * from 10 to 100. The timer cancels itself through stopFind when it finishes.
 */
package app.gateway;

import android.os.CountDownTimer;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;

import rsd.main.lib.R;
import rsd.main.lib.gateway.GatewayDetailsItemSub;

public class TYGatewayFindPresenterImpl implements TYGatewayFindPresenter {

    private TYGatewayFindView view;
    private long findTimeout;
    private String deviceUuid;
    private DeviceUUIDInfo deviceUuidInfo;
    private AppApplication appApplication;

    private CountDownTimer countDownTimer;

    public TYGatewayFindPresenterImpl(TYGatewayFindView view, long findTimeout, String deviceUuid) {
        this.view = view;
        this.findTimeout = findTimeout;
        this.deviceUuid = deviceUuid;
        deviceUuidInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(deviceUuid);
        appApplication = AppApplication.getInstance();
    }



    private void startFinding() {
        prepareFind();

        startCountDown();
    }

    private void prepareFind() {

    }

    /**
     * Main device means mainSubType is 1. A failed lookup at construction gives false here instead
     * of throwing.
     */
    private boolean isMainDevice() {
        return deviceUuidInfo != null
                && deviceUuidInfo.deviceInfo != null
                && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    private void startCountDown() {
        // Cancelling any running timer first keeps repeated starts from sending ticks twice.
        cancelCountDown();
        // The 500 ms margin makes the first tick, fired at start, read 120 seconds.
        countDownTimer = new CountDownTimer(120500, 1000) {

            boolean initialPhase = true;

            @Override
            public void onTick(long l) {
                view.onFindCountDown((int) (l / 1000));

                //10-100
                if (initialPhase) {
                    // No progress is sent until under 120000 ms remain. Then 10 is sent once.
                    if (l < 120000) {//进度增长
                        initialPhase = false;
                        view.onFindProgress(10);//从10开始
                    }
                } else {
                    // Elapsed time is scaled to 0..90. Example: l = 48500 gives 72000 * 90 /
                    // 120000 = 54, and l = 60500 gives 45.
                    int progress10to99 = (int) ((120500 - l) * 90 / 120000);//注意这一步的换算
                    if (progress10to99 >= 90) {
                        view.onFindProgress(100);
                    } else {
                        // Only multiples of 6 send progress, so 45 is skipped while 54 is sent.
                        if (progress10to99 % 6 == 0) {//每6个进度单位更新一次
                            int LIANJIE_RADIUS = 90;
                            // Quarter-sine easing. Example: 54 gives 0.3π, sin 0.809, 90 * 0.809
                            // truncated to 72, so progress is 82.
                            double percent = progress10to99 * Math.PI / LIANJIE_RADIUS / 2.0D;
                            view.onFindProgress(10 + (int) (LIANJIE_RADIUS * Math.sin(percent)));
                        }
                    }

                }

            }


            @Override
            public void onFinish() {
                // The timer is cancelled before the view's counter is set to 0.
                stopFind();
                view.onFindCountDown(0);
            }

        };
        countDownTimer.start();

        // The view gets a null list, then the search length of 120 seconds.
        view.onDataComplete(null);
        view.onFindStart(120);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void getData() {
        view.onImageResource(R.drawable.add_atartwa1_add, R.drawable.gateway_join_net_anim);
        ArrayList<GatewayDetailsItemSub> deviceList = new ArrayList<>();
        // the gateway's sub-devices: the cached devices whose pFeedId is its feedId
        for (DeviceUUIDInfo item : appApplication.getDeviceCache().getDevicesBySeries(null)) {
            // With no cached gateway nothing is added. Devices whose pFeedId is 0 are never
            // counted as children.
            if (deviceUuidInfo != null && item.deviceInfo.pFeedId() != 0 && item.deviceInfo.pFeedId() == deviceUuidInfo.deviceInfo.feedId()) {
                deviceList.add(new GatewayDetailsItemSub(item.uuidaInfo.uuida.deviceDrawableResId, item.deviceName(), item.uuidaInfo.uuid, item.deviceInfo.deviceId()));
            }
        }

        // An empty result sends no callback.
        if (deviceList.size() > 0) {
            view.onDataComplete(deviceList);
        }
    }

    @Override
    public void startFind() {
        boolean isMaster = isMainDevice();
        boolean isOnline = appApplication.getDeviceManager().isOnline(deviceUuidInfo);
        // The search starts only when both checks hold. Otherwise the view receives both flags so
        // it can tell which one failed.
        if (isMaster && isOnline) {
            startFinding();
        } else {
            view.onIsMasterOrIsOnline(isMaster, isOnline);
        }
    }

    @Override
    public void stopFind() {
        cancelCountDown();
    }


}
