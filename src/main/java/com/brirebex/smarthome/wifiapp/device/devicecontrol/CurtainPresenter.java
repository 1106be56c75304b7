/*
 * Presenter for the sliding-window curtain. openCurtain, closeCurtain and pauseCurtain each call
 * release on the view, then send one WORK1 command through the inherited sendControl with a
 * command supplier, a response callback and an error callback. The open and close callbacks land
 * in the handlers here. Each handler reloads view data first, then reports success, a server error
 * code and message, or a thrown error. getState reads the cached WORK1 value for this device and
 * turns it into a small integer for the fragment's first display.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.CurtainFunction;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * 滑动窗户控制逻辑
 */
class CurtainPresenter extends DevicePresenter implements SlidingWindowContract.Presenter {

    public static final String TAG = CurtainPresenter.class.getName();

    /**
     * The same object that is passed to super, kept with its View2 type so the command-specific
     * show methods can be called without casting.
     */
    private SlidingWindowContract.View2 slidingWindowView;


    protected CurtainPresenter(long feedId, String deviceId, MainService deviceModel, SceneService commandModel, UserSession session, SlidingWindowContract.View2 view) {
        super(feedId, deviceId, deviceModel, commandModel, session, view);
        slidingWindowView = view;
        Log.e(TAG, "CurtainPresenter()");

    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }


    //region 暂停响应
    void onPauseResponse(DeviceControlResponse response) {
        // Data is reloaded before the outcome is shown, whether the request succeeded or not.
        slidingWindowView.loadData();

        if (response.isSuccess()) {
            slidingWindowView.showPauseSuccess();
        } else {
            // A rejected command still arrives as a normal response, and its code and msg go to
            // the view; thrown errors go to onPauseError instead.
            slidingWindowView.showPauseError(response.code, response.msg);
        }

    }

    void onPauseError(Throwable e) {
        slidingWindowView.loadData();
        slidingWindowView.showPauseFailure(e);
    }
    //endregion

    //region 关闭响应
    void onCloseResponse(DeviceControlResponse response) {
        slidingWindowView.loadData();
        if (response.isSuccess()) {
            slidingWindowView.showCloseSuccess();
        } else {
            slidingWindowView.showCloseError(response.code, response.msg);
        }

    }

    void onCloseError(Throwable e) {
        slidingWindowView.loadData();
        slidingWindowView.showCloseFailure(e);
    }
    //endregion

    //region 打开响应
    void onOpenResponse(DeviceControlResponse response) {
        slidingWindowView.loadData();

        if (response.isSuccess()) {
            slidingWindowView.showOpenSuccess();
        } else {
            slidingWindowView.showOpenError(response.code, response.msg);
        }
    }

    void onOpenError(Throwable e) {
        slidingWindowView.loadData();

        slidingWindowView.showOpenFailure(e);
    }
    //endregion

    /** 开窗户 */
    public void openCurtain() {
        slidingWindowView.release();
        // The request uses the OpenCommandSupplier singleton, which sends value "1" on WORK1;
        // replies come back through onOpenResponse or onOpenError.
        sendControl(OpenCommandSupplier.getInstance(),
                OpenResponseAction.create(this),
                OpenErrorAction.create(this));

    }

    /** 关窗户 */
    public void closeCurtain() {
        slidingWindowView.release();
        sendControl(CloseCommandSupplier.getInstance(),
                CloseResponseAction.create(this),
                CloseErrorAction.create(this));

    }

    /** 暂停窗帘 */
    public void pauseCurtain() {
        slidingWindowView.release();
        sendControl(PauseCommandSupplier.getInstance(),
                ControlResponseAction.create(this),
                ControlErrorAction.create(this));

    }

    public int getState() {
        String stateString = null;
        // Looks up the last recorded WORK1 value for this device in the shared AppDevicesPresenter
        // singleton; a missing record leaves stateString null.
        DeviceRepository.DeviceRecord deviceRecord = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, CurtainFunction.WORK1.streamid());
        if (deviceRecord != null) {
            stateString = deviceRecord.name;
        }
        // "2" gives 0, "1" gives 1 and "3" gives 2. Any other value, or no record at all, also
        // gives 0, so 0 cannot tell closed from unknown; for example, a record named "3" returns
        // 2.
        if ("2".equals(stateString)) {
            return 0;//close
        } else if ("1".equals(stateString)) {
            return 1;//open
        } else if ("3".equals(stateString)) {
            return 2;//pause
        }
        return 0;
    }

}
