/*
 * Implements ViewBinding with a CoordinatorLayout root; getRoot returns the private rootView
 * field, which is the only state this class keeps.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySceneguideBinding implements ViewBinding {

    @NonNull
    private CoordinatorLayout rootView;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
