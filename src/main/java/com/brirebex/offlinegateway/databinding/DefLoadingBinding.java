package com.brirebex.offlinegateway.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views of this layout.
 */
public final class DefLoadingBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout at the top of this layout, as ViewBinding requires.
    return rootView;
  }
}
