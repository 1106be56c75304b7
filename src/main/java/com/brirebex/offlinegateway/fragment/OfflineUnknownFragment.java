/*
 * Shows a fixed layout for a device and ignores every stream and alias update; both callbacks are
 * empty, so nothing on the page changes after it is inflated.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.anim.LayoutRes2;

import butterknife.ButterKnife;

public class OfflineUnknownFragment extends OfflineDeviceFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.device_fragment_unknown, container, false);
        // Binding happens here on the new view, while onViewCreated only calls the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAliasInfoChange(String streamId, String streamValue) {

    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
