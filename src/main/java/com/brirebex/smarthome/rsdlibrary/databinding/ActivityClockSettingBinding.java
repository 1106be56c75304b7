/*
 * A ViewBinding whose root is a LinearLayout; its single field rootView is what getRoot hands
 * back, with nothing else stored.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 闹钟设置
 */
public final class ActivityClockSettingBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
