/*
 * Device fragment for the error state that only shows a fixed layout: it inflates
 * device_fragment_error, binds annotated views with ButterKnife, and leaves the stream callbacks
 * empty.
 */
package com.brirebex.smarthome.wifiapp.device.error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.anim.LayoutRes2;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

public class ErrorFragment extends DeviceFragment {


    @Override
    public DeviceDataProvider initInject(long feedId, String userId) {
        // No data provider is created for this screen, and the feed id and user id are ignored.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(LayoutRes2.device_fragment_error, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stream info changes and stream responses are ignored, so nothing on this screen changes
     * after it is created.
     */
    @Override
    public void onSteamInfoChange(String key, String text) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }
}
