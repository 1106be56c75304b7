/*
 * A ViewBinding whose root is a RelativeLayout; getRoot returns the private rootView field and no
 * other state is stored.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CenterEmptyViewBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
