/*
 * Maps the three center tab positions to fragment classes, maps a fragment back to its position,
 * and creates new fragment instances. Each mapping first asks an optional CenterSubUiCallback and
 * otherwise uses built-in defaults: 0 to CenterDeviceFragment, 1 to CenterSceneFragment and 2 to
 * CenterMyFragment.
 */
package com.brirebex.offlinegateway.model;

import androidx.lifecycle.ViewModel;

import com.brirebex.offlinegateway.fragment.CenterDeviceFragment;
import com.brirebex.offlinegateway.fragment.CenterMyFragment;
import com.brirebex.offlinegateway.fragment.CenterSceneFragment;

import rsd.main.lib.center.CenterSubUiCallback;
import rsd.ui.base.RsdRxSupportFragment;

public class GatewayCenterModel extends ViewModel {

    /**
     * When null, every method uses only the built-in mapping.
     */
    private CenterSubUiCallback centerSubUiCallback;

    public Class<? extends RsdRxSupportFragment> getFragmentClass(int centerIndex) {
        // A null class from the callback falls through to the defaults, so a callback may override
        // only some indices.
        if (centerSubUiCallback != null) {
            Class<? extends RsdRxSupportFragment> clz = centerSubUiCallback.centerSubFragmentClass(centerIndex);
            if (clz != null) return clz;
        }

        switch (centerIndex) {
            case 0:
                return CenterDeviceFragment.class;
            case 1:
                return CenterSceneFragment.class;
            case 2:
                return CenterMyFragment.class;
            default:
                throw new IllegalArgumentException("未定义的 centerIndex = " + centerIndex);
        }
    }

    public int getFragmentIndex(RsdRxSupportFragment fragment) {
        // Unlike the other two methods, a set callback's answer is returned directly, with no
        // fallback to the instanceof checks below.
        if (centerSubUiCallback != null) {
            return centerSubUiCallback.getFragmentIndex(fragment);
        }

        if (fragment instanceof CenterDeviceFragment) {
            return 0;
        } else if (fragment instanceof CenterSceneFragment) {
            return 1;
        } else if (fragment instanceof CenterMyFragment) {
            return 2;
        }

        // Any fragment outside the three default classes maps to -1.
        return -1;
    }

    public RsdRxSupportFragment createFragment(int centerIndex, String deviceId) {
        if (centerSubUiCallback != null) {
            RsdRxSupportFragment fragment = centerSubUiCallback.newCenterSubFragment(centerIndex);
            if (fragment != null) return fragment;
        }

        // Only index 0 receives deviceId; the callback path above is never given it.
        switch (centerIndex) {
            case 0:
                return CenterDeviceFragment.newInstance(deviceId);
            case 1:
                return CenterSceneFragment.newInstance();
            case 2:
                return CenterMyFragment.newInstance();
            default:
                throw new IllegalArgumentException("未定义的 centerIndex = " + centerIndex);
        }
    }
}
