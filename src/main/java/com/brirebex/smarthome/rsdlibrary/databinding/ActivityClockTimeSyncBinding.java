/*
 * ViewBinding over a LinearLayout root: getRoot returns the private rootView field, and the class
 * keeps no other state.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 时间同步
 */
public final class ActivityClockTimeSyncBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
