/*
 * Reuses the device_fragment_easyn layout and wires its next button to open an app download page
 * in an external app through a VIEW intent. Stream callbacks are empty and no DeviceDataProvider
 * is created, so the screen holds no device state.
 */
package com.brirebex.smarthome.wifiapp.device.unknown;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import res.R;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

public class YooseeFragment extends DeviceFragment {

    @Override
    public void onSteamInfoChange(String requestId, String rtspUrl) {

    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_easyn, container, false);
        // Depends on the shared layout providing R.id.next; without it findViewById returns null
        // and setOnClickListener throws.
        view.findViewById(R.id.next).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Same action as Intent.ACTION_VIEW; the https page opens in whichever app handles it,
            // and startActivity throws ActivityNotFoundException if no app can.
            intent.setAction("android.intent.action.VIEW");
            String url = "https://sj.qq.com/appdetail/com.yoosee";
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        return null;
    }
}
