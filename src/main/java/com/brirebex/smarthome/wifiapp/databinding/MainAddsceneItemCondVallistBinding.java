/*
 * View binding for a layout that is a single RecyclerView; getRoot returns that stored list view
 * itself as the binding's root.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainAddsceneItemCondVallistBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
