/*
 * Runs a timed search for sub-devices under a gateway and fills the view with the gateway image
 * and the children already cached. getData picks an image by the device's UUIDA and lists cached
 * devices whose pFeedId equals the gateway's feedId. startFind starts the 60.5 second countdown
 * only when the gateway is a main device and online; otherwise it reports both flags to the view.
 * Each tick sends remaining seconds and an eased progress value. onFinish ends the search through
 * stopFind.
 */
package app.gateway;

import android.os.CountDownTimer;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.GatewayDetailsItemSub;

public class SubDeviceFindPresenterImpl implements SubDeviceFindPresenter {

    private SubDeviceFindView view;
    private long findTimeout;
    private String deviceUuid;
    private DeviceUUIDInfo deviceUuidInfo;
    private AppApplication appApplication;

    private CountDownTimer countDownTimer;

    public SubDeviceFindPresenterImpl(SubDeviceFindView view, String deviceUuid, long findTimeout) {
        this.view = view;
        this.findTimeout = findTimeout;
        this.deviceUuid = deviceUuid;
        // The device is looked up once, at construction. If it is not found, isMainDevice is
        // false, so startFind reports to the view and starts no search.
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
     * A main device is one whose mainSubType is 1. The null checks make this return false rather
     * than throw when the lookup failed.
     */
    private boolean isMainDevice() {
        return deviceUuidInfo != null
                && deviceUuidInfo.deviceInfo != null
                && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    private void startCountDown() {
        // Dropping the previous timer first means repeated startFind calls never leave two timers
        // ticking into the same view.
        cancelCountDown();
        // The extra 500 ms makes the first tick, which fires right at start, show 60 seconds
        // rather than 59.
        countDownTimer = new CountDownTimer(60500, 1000) {

            // Progress is held back until less than 60000 ms remain, then 10 is sent once and the
            // eased phase begins.
            boolean initialPhase = true;

            @Override
            public void onTick(long l) {
                view.onFindCountDown((int) (l / 1000));

                //10-100
                if (initialPhase) {
                    if (l < 60000) {//进度增长
                        initialPhase = false;
                        view.onFindProgress(10);//从10开始
                    }
                } else {
                    // Elapsed time is scaled to 0..90. Example: l = 36500 gives 24000 * 90 / 60000
                    // = 36.
                    int progress10to99 = (int) ((60500 - l) * 90 / 60000);//注意这一步的换算
                    // The scaled value reaches 90 only when 500 ms or less remain. At that point
                    // progress jumps to 100.
                    if (progress10to99 >= 90) {
                        view.onFindProgress(100);
                    } else {
                        // Ticks whose scaled value is not a multiple of 6 send no progress. For
                        // example, l = 30500 gives 45, which is skipped.
                        if (progress10to99 % 6 == 0) {//每6个进度单位更新一次
                            int LIANJIE_RADIUS = 90;
                            // Maps 0..90 onto angles 0..π/2, so progress rises fast and then
                            // slows. Example: 36 gives π/5, sin 0.588, 90 * 0.588 truncated to 52,
                            // so progress is 62.
                            double percent = progress10to99 * Math.PI / LIANJIE_RADIUS / 2.0D;
                            view.onFindProgress(10 + (int) (LIANJIE_RADIUS * Math.sin(percent)));
                        }
                    }

                }

            }


            @Override
            public void onFinish() {
                // The timer is cancelled and cleared before the counter is set to 0.
                stopFind();
                view.onFindCountDown(0);
            }

        };
        countDownTimer.start();

        // The view gets a null list and then the search length in seconds.
        view.onDataComplete(null);
        view.onFindStart(60);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void getData() {
        // 设置网关主图标
        UUIDA uuidA = UUIDA.getUuidA(deviceUuid);
        // Only these two UUIDA values set an image; any other value leaves the view's image
        // unchanged.
        if (uuidA == UUIDA.ATARWZA5) {
            view.onImageResource(R.drawable.add_atarwza5_add, R.drawable.gateway_join_net_anim);
        } else if (uuidA == UUIDA.ATARTWA1) {
            view.onImageResource(R.drawable.add_atartwa1_add, R.drawable.gateway_join_net_anim);
        }

        // 获取子设备列表
        List<DeviceUUIDInfo> devices = AppApplication.getInstance().getDeviceCache().getDevicesBySeries(null);
        // If the gateway is not in the cache, gatewayFeedId stays 0. Because devices with pFeedId
        // 0 are skipped below, nothing then matches and the list is empty.
        long gatewayFeedId = 0;
        for (int i = 0; i < devices.size(); i++) {
            if (deviceUuid.equals(devices.get(i).uuidaInfo.uuid)) {
                gatewayFeedId = devices.get(i).deviceInfo.feedId();
                break;
            }
        }
        List<DeviceUUIDInfo> deviceItems = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).deviceInfo.pFeedId() == 0) continue;
            if (devices.get(i).deviceInfo.pFeedId() == gatewayFeedId) {
                deviceItems.add(devices.get(i));
            }
        }
        List<GatewayDetailsItemSub> deviceList = new ArrayList<>();
        for (DeviceUUIDInfo item : deviceItems) {
                deviceList.add(new GatewayDetailsItemSub(item.uuidaInfo.uuida.deviceDrawableResId, item.deviceName(), item.uuidaInfo.uuid, item.deviceInfo.deviceId()));
        }

        // An empty list sends no callback, so the view keeps whatever it showed before.
        if (deviceList.size() > 0) {
            view.onDataComplete(deviceList);
        }
    }

    @Override
    public void startFind() {
        boolean isMaster = isMainDevice();
        boolean isOnline = appApplication.getDeviceManager().isOnline(deviceUuidInfo);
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
