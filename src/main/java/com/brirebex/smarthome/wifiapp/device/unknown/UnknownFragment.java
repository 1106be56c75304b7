/*
 * Fallback screen for a device that has no dedicated fragment. It inflates device_fragment_unknown
 * and binds it with ButterKnife, ignores both stream callbacks and returns no DeviceDataProvider,
 * so it holds no device state.
 */
package com.brirebex.smarthome.wifiapp.device.unknown;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import res.R;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

public class UnknownFragment extends DeviceFragment {

    @Override
    public void onSteamInfoChange(String requestId, String rtspUrl) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_unknown, container, false);
        // Binds against the inflated view before returning it, so binding is finished before
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only forwards to DeviceFragment; no extra setup is done here.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        return null;
    }
}
