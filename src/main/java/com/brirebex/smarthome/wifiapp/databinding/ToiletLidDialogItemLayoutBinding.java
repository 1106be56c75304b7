/*
 * Holds the root of one dialog row and its image and title views, looked up once at inflate time
 * so callers read fields instead of searching the view tree.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rsd.main.lib.R;

/**
 * View binding of toilet_lid_dialog_item_layout: a row's title and its selected mark.
 */
public final class ToiletLidDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ToiletLidDialogItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToiletLidDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row is only created; the caller (for example an adapter) adds
    // it to a parent later.
    View root = inflater.inflate(R.layout.toilet_lid_dialog_item_layout, parent, attachToParent);
    // The cast needs the layout's root element to be a LinearLayout; a missing id leaves the
    // matching field null.
    return new ToiletLidDialogItemLayoutBinding((LinearLayout) root, root.findViewById(R.id.image),
        root.findViewById(R.id.title));
  }
}
