/*
 * Gives typed access to the bind_device_get_wifi_fragment layout: a next TextView, a
 * QMUITopBarLayout and two EditTexts, held in public final fields that a subclass constructor
 * assigns. Static factories either inflate the layout or bind a view already inflated from it. The
 * non-deprecated ones forward with DataBindingUtil's default component. Nothing here moves text
 * into or out of the EditTexts; callers read and write them directly.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;

/**
 * Base type for bind_device_get_wifi_fragment: the Wi-Fi name and password the device is to join, and the next button.
 */
public abstract class BindDeviceGetWifiFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView nextTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final EditText wifiNameEt;

  @NonNull
  public final EditText wifiPwdEt;

  /**
   * _localFieldCount is 0 from the implementation, which watches no fields. The views must come in
   * this order, which matches its slots 1 to 4.
   */
  protected BindDeviceGetWifiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nextTv,
      QMUITopBarLayout topBar,
      EditText wifiNameEt,
      EditText wifiPwdEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextTv = nextTv;
    this.topBar = topBar;
    this.wifiNameEt = wifiNameEt;
    this.wifiPwdEt = wifiPwdEt;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. The value returned is still
   * this binding.
   */
  @NonNull
  public static BindDeviceGetWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceGetWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceGetWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_get_wifi_fragment through the component and
    // returns the binding created for that layout id. The cast depends on that pairing.
    return (BindDeviceGetWifiFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_get_wifi_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceGetWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root is neither attached nor given parent layout
    // parameters.
    return (BindDeviceGetWifiFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_get_wifi_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from bind_device_get_wifi_fragment in this binding
   * type.
   */
  public static BindDeviceGetWifiFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceGetWifiFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding from the layout id. The cast assumes view really is
    // that layout's root.
    return (BindDeviceGetWifiFragmentBinding)bind(component, view, R.layout.bind_device_get_wifi_fragment);
  }
}
