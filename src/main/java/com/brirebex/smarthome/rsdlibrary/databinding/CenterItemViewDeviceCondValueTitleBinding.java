/*
 * A ViewBinding holding a RelativeLayout as root; getRoot returns the private rootView field, the
 * sole state of this class.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CenterItemViewDeviceCondValueTitleBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
