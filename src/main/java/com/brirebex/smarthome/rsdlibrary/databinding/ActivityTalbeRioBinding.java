/*
 * A ViewBinding over a ConstraintLayout root; getRoot returns the private rootView field, and the
 * class stores no other views or values.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityTalbeRioBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
