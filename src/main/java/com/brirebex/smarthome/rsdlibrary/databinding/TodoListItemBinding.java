/*
 * View binding whose getRoot returns the RelativeLayout kept in rootView as the top-level view of
 * its layout.
 */
package com.brirebex.smarthome.rsdlibrary.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TodoListItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
