/*
 * Binds a layout with no child views to look up, R.layout.sync_device_name_item_null, so the
 * binding carries only its root. inflate creates the view and optionally attaches it, and bind
 * just wraps it.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rsd.main.lib.R;

public final class SyncDeviceNameItemNullBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SyncDeviceNameItemNullBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDeviceNameItemNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDeviceNameItemNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sync_device_name_item_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDeviceNameItemNullBinding bind(@NonNull View rootView) {
    // With no ids to check, a null root is the only failure bind can detect.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is stored without a cast, so any View type is accepted.
    return new SyncDeviceNameItemNullBinding(rootView);
  }
}
