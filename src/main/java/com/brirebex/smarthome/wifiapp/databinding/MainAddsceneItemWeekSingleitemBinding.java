/*
 * View binding for a layout made of a single TextView; getRoot hands back that stored view as the
 * root.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainAddsceneItemWeekSingleitemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
