/*
 * Inflates the light white-tone layout and holds its picker, value text and seek bar, each looked
 * up once by id, so the fragment works on fields. Objects are built only through inflate, because
 * the constructor is private. The lifecycle owner is kept but not passed to any view.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import ssh.aar.tuya.view.WhitePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Binding of the ty_light_white_fragment layout: its root and the views the fragment uses. The layout binds no
 * variables, so the lifecycle owner is only kept.
 */
public final class TyLightWhiteFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WhitePicker picker;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final SeekBar seekBar;

  private LifecycleOwner lifecycleOwner;

  /**
   * Lookups run under rootView; an id the layout does not contain leaves its field null.
   */
  private TyLightWhiteFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.picker = rootView.findViewById(R.id.picker);
    this.valueText = rootView.findViewById(R.id.valueText);
    this.seekBar = rootView.findViewById(R.id.seekBar);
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
  public static TyLightWhiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller adds the returned root to its container; the views are
    // already resolved by then.
    return new TyLightWhiteFragmentBinding(inflater.inflate(R.layout.ty_light_white_fragment, parent, attachToParent));
  }
}
