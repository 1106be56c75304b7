/*
 * Declares the typed views of one gateway sub-device row, an icon and a name, along with the ways
 * to get them. The inflate overloads create the row from its layout, and the bind overloads wrap
 * an already inflated one. Each short overload adds the default binding component and calls a
 * longer one, which passes this layout's id to the library and casts the result.
 * GatewayDetailsDeviceItemBindingImpl finds the views and fills these fields.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import rsd.main.lib.R;

/**
 * Base type for gateway_details_device_item: one sub-device of a gateway: icon and name.
 */
public abstract class GatewayDetailsDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * The subclass passes the views already cast, in the order icon then name, along with a local
   * field count of 0.
   */
  protected GatewayDetailsDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconIv,
      TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static GatewayDetailsDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GatewayDetailsDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GatewayDetailsDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params to the row; with it true, the row is
    // also added to root.
    return (GatewayDetailsDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gateway_details_device_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GatewayDetailsDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's top-element layout attributes are not applied.
    return (GatewayDetailsDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gateway_details_device_item, null, false, component);
  }

  public static GatewayDetailsDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GatewayDetailsDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from gateway_details_device_item, because the cast relies on that
    // layout's binding type.
    return (GatewayDetailsDeviceItemBinding)bind(component, view, R.layout.gateway_details_device_item);
  }
}
