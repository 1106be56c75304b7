package com.brirebex.offlinegateway.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views of this layout.
 */
public final class ActivityOfflineClockDetailsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  /**
   * Returns the LinearLayout at the top of this layout, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
