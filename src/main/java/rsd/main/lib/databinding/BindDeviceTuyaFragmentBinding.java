/*
 * Gives the Tuya device-binding layout a typed binding that holds only the root view, since no
 * child view is mapped. The inflate overloads create the view tree, and the bind overloads attach
 * to an existing one. The short forms add the default binding component and delegate to the long
 * forms, which pass this layout's id to the library and cast the result.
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
 * Base type for bind_device_tuya_fragment: binding a Tuya device; no screen of this project inflates it, so it holds the root alone.
 */
public abstract class BindDeviceTuyaFragmentBinding extends ViewDataBinding {
  /**
   * No view fields exist, so the subclass supplies only the root and a local field count.
   */
  protected BindDeviceTuyaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BindDeviceTuyaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceTuyaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceTuyaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params from it.
    return (BindDeviceTuyaFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_tuya_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceTuyaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top element's layout attributes are not applied.
    return (BindDeviceTuyaFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_tuya_fragment, null, false, component);
  }

  public static BindDeviceTuyaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceTuyaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from bind_device_tuya_fragment; the cast relies on the library
    // mapping that layout to this type.
    return (BindDeviceTuyaFragmentBinding)bind(component, view, R.layout.bind_device_tuya_fragment);
  }
}
