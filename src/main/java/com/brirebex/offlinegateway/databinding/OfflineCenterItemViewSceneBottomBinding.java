/*
 * Keeps a RelativeLayout root for an item view and satisfies ViewBinding by returning it, typed as
 * RelativeLayout, from getRoot.
 */
package com.brirebex.offlinegateway.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OfflineCenterItemViewSceneBottomBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
