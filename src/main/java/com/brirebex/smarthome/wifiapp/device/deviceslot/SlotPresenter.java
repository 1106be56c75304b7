/*
 * Drives the plug socket for one device. sendOpenCommand and sendCloseCommand pass the matching
 * command supplier, response action and error action to the base class's sendControl. Those
 * actions call back into the handle methods, which refresh the view's data and then report
 * success, server failure or error. isOn reads the last known socket state from the shared device
 * status store.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.SocketStream;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class SlotPresenter extends DevicePresenter implements SlotContract.SlotPresenterContract{

    public static final String TAG = SlotPresenter.class.getName();

    /**
     * This is the same view object passed to the superclass. It is kept here with the
     * slot-specific type so that the open and close callbacks can be called.
     */
    SlotContract.SlotView mSlotView;

    protected SlotPresenter(long feedId, String uuid, MainService deviceApi, SceneService sessionApi, UserSession settings, SlotContract.SlotView mSlotView) {
        super(feedId, uuid, deviceApi, sessionApi, settings, mSlotView);
        this.mSlotView = mSlotView;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * Reloads data first, whatever the outcome. Then a successful response means the socket
     * closed, and anything else is reported with the server's code and message.
     */
    void handleCloseResponse(DeviceControlResponse response) {
        mSlotView.loadData();
        if (response.isSuccess()) {

            mSlotView.onCloseSuccess();
        } else {
            mSlotView.onCloseFailure(response.code, response.msg);
        }
    }

    /**
     * A request that threw also triggers a reload before the error is reported, so the screen
     * never keeps stale data after a failed attempt.
     */
    void handleCloseError(Throwable throwable) {
        mSlotView.loadData();
        mSlotView.onCloseError(throwable);
    }

    /**
     * Mirrors handleCloseResponse for the open command: reload first, then report success, or
     * report failure with the server's code and message.
     */
    void handleOpenResponse(DeviceControlResponse response) {
        mSlotView.loadData();

        if (response.isSuccess()) {
            mSlotView.onOpenSuccess();
        } else {
            mSlotView.onOpenFailure(response.code, response.msg);
        }
    }

    void handleOpenError(Throwable throwable) {
        mSlotView.loadData();
        mSlotView.onOpenError(throwable);
    }


    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }


    /**
     * Calls release on the view before the request goes out. The open supplier, response action
     * and error action are passed to sendControl together, so each result reaches the open
     * handlers.
     */
    public void sendOpenCommand() {
        mSlotView.release();

        sendControl(OpenCommandSupplier.getInstance(), OpenResponseAction.create(this), OpenErrorAction.create(this));
    }

    /**
     * Mirrors sendOpenCommand with the close supplier and the close actions.
     */
    public void sendCloseCommand() {

        mSlotView.release();
        sendControl(CloseCommandSupplier.getInstance(), CloseResponseAction.create(this), CloseErrorAction.create(this));
    }

    /**是否处于开启状态**/
    public boolean isOn(){
        // Looks up the cached record for this device's PLUGSEAT1 stream. It returns true only when
        // a record exists and its name is "1". A missing record, or a value such as "2", reads as
        // off.
        DeviceRepository.DeviceRecord deviceRecord = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, SocketStream.PLUGSEAT1.streamid());
        return deviceRecord!= null && "1".equals(deviceRecord.name);
    }
}
