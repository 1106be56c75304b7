/*
 * Holds the five views of the gateway_item_layout layout as final fields and inflates that layout
 * through the data binding library. The three-argument inflate passes the default binding
 * component to the deprecated overload. That overload hands the layout id and the given component
 * to inflateInternal, which builds the binding.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

// Generated Code
public abstract class GatewayItemLayoutBinding extends ViewDataBinding {
  @NonNull
public final View divider;
  @NonNull
public final TextView title;
  @NonNull
public final ImageView icon;
  @NonNull
public final TextView summary;
  @NonNull
public final TextView detail;

  /**
   * Stores each view exactly as passed; callers must supply them in this parameter order.
   */
  protected GatewayItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView title, ImageView icon, TextView summary, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.icon = icon;
    this.summary = summary;
    this.detail = detail;
  }

  @NonNull
  public static GatewayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GatewayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachRoot, @Nullable Object component) {
    return ViewDataBinding.<GatewayItemLayoutBinding>inflateInternal(inflater, LayoutIds.gateway_item_layout, root, attachRoot, component);
  }

}
