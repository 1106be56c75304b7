/*
 * Implements ViewBinding with a ConstraintLayout as root; getRoot returns the private rootView
 * field, which is the only state this class holds.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 洗涤衣护
 */
public final class ActivityClothingCareBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
