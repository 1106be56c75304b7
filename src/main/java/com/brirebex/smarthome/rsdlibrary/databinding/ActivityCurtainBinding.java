/*
 * ViewBinding with a RelativeLayout root; getRoot returns the private rootView field, the only
 * member this class stores.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 窗帘
 */
public final class ActivityCurtainBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
