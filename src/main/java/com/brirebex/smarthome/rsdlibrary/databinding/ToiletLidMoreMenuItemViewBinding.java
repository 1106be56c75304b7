/*
 * View binding whose getRoot returns the ConstraintLayout kept in rootView as the top-level view
 * of its own layout.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToiletLidMoreMenuItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
