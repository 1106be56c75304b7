/*
 * Implements ViewBinding around a RelativeLayout root; getRoot returns the private rootView field,
 * which is this class's only state.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CenterItemViewCondTimerBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
