/*
 * Stores one @NonNull RelativeLayout field and hands it back from getRoot as the root of this
 * binding.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoDoorbellCallRingBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
