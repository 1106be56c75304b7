/*
 * Defines the contract between a three-channel switch control screen and the object that drives
 * it. The view interface receives channel names, on/off states, rename results and command errors.
 * The presenter interface loads and saves channel names and reads or switches each channel's
 * power. A static factory asks the hosting activity for the presenter, so the activity decides
 * which implementation the screen talks to.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control;

import android.app.Activity;

import androidx.annotation.NonNull;

import host.ProfileHost;

public class ActivityComponent {

    /**
     * Returns null when the activity does not implement ProfileHost, so a caller that uses the
     * result straight away needs a host that does.
     */
    public static ControlPresenter create(Activity activity, ControlView view) {
        if (activity instanceof ProfileHost) {
            return ((ProfileHost) activity).createControlPresenter(view);
        }
        return null;
    }

    public interface ControlView {

        /**
         * Lets a presenter compose its Rx requests with the view's lifetime, so results are not
         * delivered after the destroy event.
         */
        @NonNull
        <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent();

        void showLoading();

        void dismissLoading();

        void showChannel1Name(String channel1Name);

        void showChannel2Name(String channel2Name);

        void showChannel3Name(String channel3Name);

        void showSetNameSuccess();

        void showSetNameFailure(Throwable e);

        void showSetNameError(String code, String msg);

        // 通道1相关
        void showChannel1On();

        void showChannel1Off();

        void showOpenError1(Throwable e);

        void showOpenFailed1(String code, String msg);

        void showCloseError1(Throwable e);

        void showCloseFailed1(String code, String msg);

        // 通道2相关
        void showChannel2On();

        void showChannel2Off();

        void showOpenError2(Throwable e);

        void showOpenFailed2(String code, String msg);

        void showCloseError2(Throwable e);

        void showCloseFailed2(String code, String msg);

        // 通道3相关
        void showChannel3On();

        void showChannel3Off();

        void showOpenError3(Throwable e);

        void showOpenFailed3(String code, String msg);

        void showCloseError3(Throwable e);

        void showCloseFailed3(String code, String msg);

        /**
         * Receives a pushed value for one data stream; the stream id selects the channel and the
         * value its state.
         */
        void onSteamInfoChange(String streamId, String valueNow);
    }

    public interface ControlPresenter {

        void loadSpeechKeys(String deviceId);

        /**
         * The first argument is a device id, name is the new label and point is the stream id of
         * the channel being renamed.
         */
        void saveSpeechKey(String id, String name, String point);

        // 通道1相关
        boolean isPower1On();

        void turnPower1On();

        void turnPower1Off();

        // 通道2相关
        boolean isPower2On();

        void turnPower2On();

        void turnPower2Off();

        // 通道3相关
        boolean isPower3On();

        void turnPower3On();

        void turnPower3Off();
    }
}
