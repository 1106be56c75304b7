/*
 * View binding whose getRoot returns the LinearLayout kept in rootView as the top-level view of
 * its layout.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDeviceLinkageContentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
