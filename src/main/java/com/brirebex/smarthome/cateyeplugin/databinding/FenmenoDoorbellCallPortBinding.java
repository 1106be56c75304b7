/*
 * Exposes a RelativeLayout root through getRoot, the single member required by the ViewBinding
 * interface it implements.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoDoorbellCallPortBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
