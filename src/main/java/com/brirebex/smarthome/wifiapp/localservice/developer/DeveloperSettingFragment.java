/*
 * Developer settings menu with two rows. One opens DeveloperMqttServerFragment to edit the MQTT
 * server; the other opens DeveloperDeviceListFragment to pick a device for stream commands.
 */
package com.brirebex.smarthome.wifiapp.localservice.developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class DeveloperSettingFragment extends RsdRxSupportFragment {

    public static DeveloperSettingFragment newInstance() {
        Bundle args = new Bundle();
        DeveloperSettingFragment fragment = new DeveloperSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.developer_setting_fragment, container, false);
    }

    private QMUITopBarLayout topBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.back);
        // The back arrow calls the host activity's onBackPressed, like the system back key.
        topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_right_back_button).setOnClickListener(v -> _mActivity.onBackPressed());

        view.findViewById(R.id.mqtt_setting_row).setOnClickListener(v -> {
            // A new page is started only when findFragment returns null, so repeated taps do not
            // push a second MQTT page while one is already found.
            DeveloperMqttServerFragment dstFragment = findFragment(DeveloperMqttServerFragment.class);
            if (dstFragment == null) {
                start(DeveloperMqttServerFragment.newInstance());
            }
        });

        view.findViewById(R.id.stream_setting_row).setOnClickListener(v -> {
            // Same guard as the MQTT row, so only one device list page is started at a time.
            DeveloperDeviceListFragment dstFragment = findFragment(DeveloperDeviceListFragment.class);
            if (dstFragment == null) {
                start(DeveloperDeviceListFragment.newInstance());
            }
        });
    }

}
