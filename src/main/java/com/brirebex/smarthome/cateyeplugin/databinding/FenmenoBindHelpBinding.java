/*
 * Implements ViewBinding by returning its private ScrollView field from getRoot, with the narrower
 * ScrollView return type.
 */
package com.brirebex.smarthome.cateyeplugin.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FenmenoBindHelpBinding implements ViewBinding {
  @NonNull
  private ScrollView root;

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }
}
