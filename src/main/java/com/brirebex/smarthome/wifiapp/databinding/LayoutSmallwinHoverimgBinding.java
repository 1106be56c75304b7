/*
 * View binding for a layout made of a single ImageView; getRoot returns that stored view as the
 * binding's root.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSmallwinHoverimgBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
