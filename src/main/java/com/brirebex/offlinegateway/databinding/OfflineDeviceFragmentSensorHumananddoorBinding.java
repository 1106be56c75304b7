/*
 * Holds a LinearLayout root for a fragment layout and returns it from getRoot, as the ViewBinding
 * interface requires.
 */
package com.brirebex.offlinegateway.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OfflineDeviceFragmentSensorHumananddoorBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
