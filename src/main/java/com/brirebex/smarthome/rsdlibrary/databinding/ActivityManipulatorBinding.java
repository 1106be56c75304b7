/*
 * Implements ViewBinding around a ConstraintLayout root; getRoot hands back the private rootView
 * field, which is all the state this class has.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityManipulatorBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
