/*
 * View binding whose getRoot returns the stored ScrollView, typed covariantly so callers need no
 * cast from View.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFenmenoSettingBinding implements ViewBinding {
  @NonNull
  private ScrollView root;

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }
}
