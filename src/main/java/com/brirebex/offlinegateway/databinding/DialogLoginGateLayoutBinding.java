package com.brirebex.offlinegateway.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views of this layout.
 */
public final class DialogLoginGateLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout at the top of this layout, as ViewBinding requires.
    return rootView;
  }
}
