/*
 * Holds a PercentRelativeLayout root from the androidx percentlayout library and returns it from
 * getRoot for ViewBinding callers.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFenmenoCaptrueBinding implements ViewBinding {
  @NonNull
  private PercentRelativeLayout root;

  @NonNull
  @Override
  public PercentRelativeLayout getRoot() {
    return root;
  }
}
