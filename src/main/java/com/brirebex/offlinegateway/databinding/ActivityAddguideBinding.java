package com.brirebex.offlinegateway.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class holds a reference to the views of this layout.
 */
public final class ActivityAddguideBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Returns the RelativeLayout at the top of this layout, as ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
