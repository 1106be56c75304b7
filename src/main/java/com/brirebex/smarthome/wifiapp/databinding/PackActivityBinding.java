/*
 * Abstract binding for the pack screen's price row. It holds the four TextViews found in the
 * layout and the PackModel variable, which setModel supplies and the implementation turns into
 * text on those views.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brirebex.smarthome.wifiapp.order.pack.PackModel;

/**
 * Base binding for pack_activity: the price line (price, original price, saving, pay button)
 * bound to model.state.
 */
public abstract class PackActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView nowPriceTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView payView;

  /**
   * Read by the implementation on every rebind and replaced only through setModel.
   */
  @Bindable
  protected PackModel mModel;

  protected PackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nowPriceTv, TextView originPriceTv, TextView discountTv, TextView payView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nowPriceTv = nowPriceTv;
    this.originPriceTv = originPriceTv;
    this.discountTv = discountTv;
    this.payView = payView;
  }

  public abstract void setModel(@Nullable PackModel model);
}
