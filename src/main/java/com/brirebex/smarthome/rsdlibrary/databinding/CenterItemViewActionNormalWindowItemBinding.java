/*
 * Implements ViewBinding over a LinearLayout root; getRoot returns the private rootView field, the
 * only member holding state here.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CenterItemViewActionNormalWindowItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
