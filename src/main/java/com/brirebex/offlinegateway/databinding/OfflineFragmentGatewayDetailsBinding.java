/*
 * Holds the ConstraintLayout at the root of a fragment layout and returns it from getRoot to
 * satisfy ViewBinding.
 */
package com.brirebex.offlinegateway.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OfflineFragmentGatewayDetailsBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
