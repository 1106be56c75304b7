/*
 * Displays a static layout for a device type with no live data. The view is inflated and bound
 * with ButterKnife, both stream callbacks do nothing, and initInject supplies no
 * DeviceDataProvider.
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

public class GalleryFragment extends DeviceFragment {

    @Override
    public void onSteamInfoChange(String requestId, String rtspUrl) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_grallry, container, false);
        // Binding happens on the freshly inflated view before it is returned, ahead of
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only forwards to DeviceFragment; this fragment adds no setup of its own.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        return null;
    }
}
