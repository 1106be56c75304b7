/*
 * View binding for a layout whose root is a LinearLayout; getRoot hands back the stored rootView
 * field unchanged.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainAddsceneLayoutPeriodpickerviewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
