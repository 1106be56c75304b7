/*
 * A ViewBinding holding one LinearLayout as its root; getRoot returns that private rootView field
 * and nothing else is stored.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 冰箱
 */
public final class ActivityRefrigeratorBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
