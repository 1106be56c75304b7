/*
 * Exposes a ScrollView root through getRoot, the single member required by the ViewBinding
 * interface it implements.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoBindFailureBinding implements ViewBinding {
  @NonNull
  private ScrollView root;

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }
}
