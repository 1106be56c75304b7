/*
 * Runs a demo door lock screen with no presenter and no device data. One button opens a code-input
 * dialog; submitting it shows a virtual lock dialog, and a countdown timer steps that dialog
 * through waiting, opening and success. The other button opens the virtual log screen.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import app.doorlock.DoorLockRemoteHelper;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.virtual.DoorLockVirtualDialog;
import rsd.main.lib.virtual.DoorLockVirtualLogActivity;

import toast.ToastUtils;

public class DoorLockTestFragment extends DeviceFragment {

    /**
     * Only one countdown runs at a time; startCountdown replaces it and onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on first use and reused for later submissions.
     */
    DoorLockVirtualDialog virtualDialog;

    String uuid;
    UUIDA uuidType;

    /**
     * Called by the code-input dialog on submit; it shows the virtual dialog and restarts the
     * countdown from the full duration.
     */
    private void showVirtualDialog(View dialog, byte[] pwdEncrypt, String pwd) {
        if(virtualDialog == null) {
            virtualDialog = new DoorLockVirtualDialog(getActivity());
        }
        virtualDialog.show();
        startCountdown();
    }

    public static DoorLockTestFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        DoorLockTestFragment fragment = new DoorLockTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies no data provider, because this screen shows no live device data.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {

        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.device_doorlock_test_frag, container, false);

        return root;
    }

    /**
     * Stream changes have no effect on this screen.
     */
    @Override
    public void onSteamInfoChange(String streamId, String currentValue) {

    }

    /**
     * Stream responses are not displayed here.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse getDeviceStreamResponse) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uuid = getArguments().getString("uuid");
        uuidType = UUIDA.getUuidA(uuid);

        // Errors from the code-input dialog are shown as toasts.
        view.findViewById(R.id.deviceStateBtn).setOnClickListener(view1 -> {
            DoorLockRemoteHelper.showCodeInputDialog(getActivity(), this::showVirtualDialog, msg -> ToastUtils.show(getActivity(), msg));
        });
        view.findViewById(R.id.deviceLogBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoorLockVirtualLogActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog and stopping the timer keeps onTick from updating the dialog after
        // the view is gone.
        if(virtualDialog != null){
            virtualDialog.dismiss();
        }
        if(countDownTimer != null){
            cancelCountdown();
        }
    }

    /**
     * Cancelling first means a repeated submit restarts the sequence instead of running two
     * timers.
     */
    private void startCountdown(){
        cancelCountdown();
        //结束0.5秒
        countDownTimer = new CountDownTimer(15000 * 6 + 500, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // At 80 seconds and above the dialog waits for activation, from 75 to 79 it shows
                // the opening state, and at 74 or below it shows success. For example, 79999 ms
                // gives 79 seconds, which is the opening state.
                if (seconds > 79) {
                    virtualDialog.isWaitActivation(true);
                } else if (seconds > 74) {
                    virtualDialog.isWaitActivation(false);
                    virtualDialog.setOpenLock();
                } else {
                    virtualDialog.setOpenSuccess();
                }
                virtualDialog.setTime(seconds);
            }

            @Override
            public void onFinish() {
                // Sets the display to zero, because the last tick can leave a non-zero count
                // showing.
                virtualDialog.setTime(0);
            }
        };
        countDownTimer.start();
    }

    private void cancelCountdown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
