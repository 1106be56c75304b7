/*
 * Implements ViewBinding with a plain View root, returned as is from getRoot without a narrower
 * type.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GreyLine1Binding implements ViewBinding {
  @NonNull
  private View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
