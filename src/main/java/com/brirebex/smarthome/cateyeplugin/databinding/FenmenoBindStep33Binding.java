/*
 * Implements ViewBinding by returning its private LinearLayout field from getRoot, with the
 * narrower LinearLayout return type.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoBindStep33Binding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
