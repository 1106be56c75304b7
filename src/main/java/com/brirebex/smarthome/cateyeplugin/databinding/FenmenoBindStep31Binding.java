/*
 * Exposes a LinearLayout root through getRoot, the single member required by the ViewBinding
 * interface it implements.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoBindStep31Binding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
