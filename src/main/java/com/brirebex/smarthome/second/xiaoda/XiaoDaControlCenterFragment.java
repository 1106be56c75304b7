/*
 * Inflates the control-center layout and copies the `feedId` and `uuid` arguments into fields;
 * nothing else in the class reads them.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseFragment;
import rsd.main.lib.R;

public class XiaoDaControlCenterFragment extends BaseFragment {

    long feedId;
    String uuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_xiaoda_control_center, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is used directly, so the creator must supply a Bundle under these keys;
        // there is no factory method here.
        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");
    }
}
