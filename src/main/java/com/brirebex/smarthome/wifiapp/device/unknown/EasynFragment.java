/*
 * Shows a device screen whose only action opens a download web page in an external app through a
 * VIEW intent. Both stream callbacks are left empty, so stream updates have no effect here, and no
 * DeviceDataProvider is created.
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

public class EasynFragment extends DeviceFragment {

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
        // R.id.next must exist in device_fragment_easyn, or findViewById returns null and
        // setOnClickListener throws.
        view.findViewById(R.id.next).setOnClickListener(v -> {
            Intent intent = new Intent();
            // The literal equals Intent.ACTION_VIEW, so any app registered for http links may
            // handle it; if none can, startActivity throws ActivityNotFoundException.
            intent.setAction("android.intent.action.VIEW");
            String url = "http://www.easyn.cn/index.php?ctrl=services&act=download&cid=11&id=46";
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

    /**
     * Ignores feedId and uuid and returns null.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        return null;
    }
}
