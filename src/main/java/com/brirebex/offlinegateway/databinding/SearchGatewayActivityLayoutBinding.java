/*
 * Gives a screen's view binding whose only held view is a LinearLayout, returned as the root.
 */
package com.brirebex.offlinegateway.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchGatewayActivityLayoutBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
