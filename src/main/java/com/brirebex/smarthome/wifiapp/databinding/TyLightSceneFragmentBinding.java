/*
 * Inflates the light scene layout and keeps its image and horizontal scroll view, found by id
 * once, for the fragment to use directly. The private constructor makes inflate the only way to
 * create it, and the stored lifecycle owner is not applied to anything.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import ssh.aar.tuya.view.MyHorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Binding of the ty_light_scene_fragment layout: its root and the views the fragment uses. The layout binds no
 * variables, so the lifecycle owner is only kept.
 */
public final class TyLightSceneFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MyHorizontalScrollView scrollView;

  private LifecycleOwner lifecycleOwner;

  /**
   * findViewById searches under the inflated root; if the layout lacks one of these ids, that
   * field is null.
   */
  private TyLightSceneFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.imageView = rootView.findViewById(R.id.imageView);
    this.scrollView = rootView.findViewById(R.id.scrollView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @NonNull
  public static TyLightSceneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created and searched in a single call, so the returned binding already holds
    // both views.
    return new TyLightSceneFragmentBinding(inflater.inflate(R.layout.ty_light_scene_fragment, parent, attachToParent));
  }
}
