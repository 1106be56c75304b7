/*
 * Holds a RelativeLayout root and returns it from getRoot, whose @NonNull return narrows
 * ViewBinding's View type to RelativeLayout.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoDoorbellCallLandBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
