/*
 * Exposes a LinearLayout root for an activity layout through ViewBinding's getRoot, which returns
 * the field as stored.
 */
package com.brirebex.offlinegateway.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RenameActivityLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
