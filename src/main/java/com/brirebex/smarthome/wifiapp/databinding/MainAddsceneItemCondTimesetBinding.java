/*
 * View binding for a layout whose root is a RelativeLayout; getRoot hands back the stored rootView
 * field unchanged.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainAddsceneItemCondTimesetBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
