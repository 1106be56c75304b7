/*
 * Gives typed access to the bind_device_search_device_ble_fragment layout, which exposes no views
 * apart from the root that ViewDataBinding holds. Static factories inflate the layout or bind an
 * existing view of it. The non-deprecated overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding and cast.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rsd.main.lib.R;

/**
 * Base type for bind_device_search_device_ble_fragment: searching BLE devices; no screen of this project inflates it, so it holds the root alone.
 */
public abstract class BindDeviceSearchDeviceBleFragmentBinding extends ViewDataBinding {
  /**
   * No view fields are taken, only the root. The implementation passes 0 for _localFieldCount.
   */
  protected BindDeviceSearchDeviceBleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. The result is always this
   * binding.
   */
  @NonNull
  public static BindDeviceSearchDeviceBleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceSearchDeviceBleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchDeviceBleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_search_device_ble_fragment through the given
    // component and returns the binding made for that layout id. The cast depends on that.
    return (BindDeviceSearchDeviceBleFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_device_ble_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchDeviceBleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so it is not attached and gets no parent layout
    // parameters.
    return (BindDeviceSearchDeviceBleFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_device_ble_fragment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from bind_device_search_device_ble_fragment.
   */
  public static BindDeviceSearchDeviceBleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceSearchDeviceBleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding.bind builds. The cast assumes view is
    // that layout's root.
    return (BindDeviceSearchDeviceBleFragmentBinding)bind(component, view, R.layout.bind_device_search_device_ble_fragment);
  }
}
