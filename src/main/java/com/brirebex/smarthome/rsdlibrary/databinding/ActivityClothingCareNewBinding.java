/*
 * A ViewBinding whose root is a ConstraintLayout; getRoot returns the single private rootView
 * field, and no other views or state are kept.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 洗涤衣护
 */
public final class ActivityClothingCareNewBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
