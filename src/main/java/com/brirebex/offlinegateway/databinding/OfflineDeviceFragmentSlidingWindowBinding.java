/*
 * Keeps the PercentRelativeLayout root of a fragment layout and returns it from getRoot, typed
 * precisely so that no cast is needed.
 */
package com.brirebex.offlinegateway.databinding;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class OfflineDeviceFragmentSlidingWindowBinding implements ViewBinding {
    @NonNull
    private PercentRelativeLayout rootView;

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }
}
