/*
 * Inflates the light color layout and looks up its color picker, title and unit texts, and two
 * seek bars once, so the fragment reads fields instead of calling findViewById. inflate is the
 * only way to build it, because the constructor is private. The lifecycle owner is only stored and
 * is never passed to any view.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import ssh.aar.tuya.view.ColorPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Binding of the ty_light_color_fragment layout: its root and the views the fragment uses. The layout binds no
 * variables, so the lifecycle owner is only kept.
 */
public final class TyLightColorFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final SeekBar secondSeekBar;

  private LifecycleOwner lifecycleOwner;

  /**
   * Each lookup searches under rootView by id; an id missing from the layout leaves its field
   * null.
   */
  private TyLightColorFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.colorPicker = rootView.findViewById(R.id.colorPicker);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.seekBar = rootView.findViewById(R.id.seekBar);
    this.unitText = rootView.findViewById(R.id.unitText);
    this.secondSeekBar = rootView.findViewById(R.id.secondSeekBar);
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
  public static TyLightColorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and lookup happen in one call, so every field is set before the binding is
    // returned.
    return new TyLightColorFragmentBinding(inflater.inflate(R.layout.ty_light_color_fragment, parent, attachToParent));
  }
}
