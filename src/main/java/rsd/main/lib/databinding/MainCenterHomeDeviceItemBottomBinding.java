/*
 * Wraps a layout whose root is typed only as a plain View and which declares no child views. bind
 * does no cast or lookup and just stores the root after a null check.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rsd.main.lib.R;

public final class MainCenterHomeDeviceItemBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MainCenterHomeDeviceItemBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCenterHomeDeviceItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is added to parent only when attachToParent is true, which is the only case
   * where a null parent fails.
   */
  @NonNull
  public static MainCenterHomeDeviceItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_center_home_device_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCenterHomeDeviceItemBottomBinding bind(@NonNull View rootView) {
    // Because the root is stored as a plain View, there is no cast that could fail; a null root is
    // the only input this rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainCenterHomeDeviceItemBottomBinding(rootView);
  }
}
