/*
 * Gives typed access to the bind_device_connect_device_fragment layout through six public view
 * fields, which a subclass constructor fills once. It also offers static factories that either
 * inflate the layout or bind a view that is already inflated. The non-deprecated factories only
 * add DataBindingUtil's default component and forward to the deprecated ones. Those call into
 * ViewDataBinding and cast the result to this type. Callers read the view fields once a factory
 * returns; nothing in this type puts data into them.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;

/**
 * Base type for bind_device_connect_device_fragment: the hint to join the device hotspot, the current Wi-Fi, the hotspot password and the settings button.
 */
public abstract class BindDeviceConnectDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectPwdTv;

  @NonNull
  public final TextView connetTipTv;

  @NonNull
  public final TextView copyPwdTv;

  @NonNull
  public final TextView curWifiTv;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the
   * implementation passes 0. The views must arrive in this parameter order, because the
   * implementation casts them from slots 1 to 6 in the same order.
   */
  protected BindDeviceConnectDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectPwdTv,
      TextView connetTipTv,
      TextView copyPwdTv,
      TextView curWifiTv,
      TextView settingTv,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectPwdTv = connectPwdTv;
    this.connetTipTv = connetTipTv;
    this.copyPwdTv = copyPwdTv;
    this.curWifiTv = curWifiTv;
    this.settingTv = settingTv;
    this.topBar = topBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated tree. Either
   * way the result is this binding, not the parent.
   */
  @NonNull
  public static BindDeviceConnectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceConnectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceConnectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_connect_device_fragment through the given
    // component and returns the binding created for that layout id. The cast depends on that
    // layout mapping to this type.
    return (BindDeviceConnectDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_connect_device_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceConnectDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so the inflated root is not attached and gets no
    // parent layout parameters.
    return (BindDeviceConnectDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_connect_device_fragment, null, false, component);
  }

  /**
   * Use this on a view already inflated from bind_device_connect_device_fragment, for example a
   * fragment's view that was created without data binding.
   */
  public static BindDeviceConnectDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceConnectDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for view from the layout id it is given. The cast
    // relies on that id being this layout's.
    return (BindDeviceConnectDeviceFragmentBinding)bind(component, view, R.layout.bind_device_connect_device_fragment);
  }
}
