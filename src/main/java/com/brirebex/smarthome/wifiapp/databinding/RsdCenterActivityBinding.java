/*
 * Abstract binding for the center screen. It holds the fragment container, the five bottom tab
 * TextViews and the RsdCenterModel variable that a subclass binds through setCenterModel.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.center.RsdCenterModel;

/**
 * Base binding for rsd_center_activity: the fragment container and the five bottom tabs, bound to
 * centerModel.index.
 */
public abstract class RsdCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView centerTab1;

  @NonNull
  public final TextView centerTab2;

  @NonNull
  public final TextView centerTab3;

  @NonNull
  public final TextView centerTab4;

  @NonNull
  public final TextView centerTab5;

  /**
   * Read by the subclass when it binds and set through setCenterModel.
   */
  @Bindable
  protected RsdCenterModel mCenterModel;

  /**
   * The parameters give the five tabs in order and then the container, unlike the field
   * declaration order; a subclass must pass its views in this parameter order.
   */
  protected RsdCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerTab1, TextView centerTab2, TextView centerTab3, TextView centerTab4,
      TextView centerTab5, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTab1 = centerTab1;
    this.centerTab2 = centerTab2;
    this.centerTab3 = centerTab3;
    this.centerTab4 = centerTab4;
    this.centerTab5 = centerTab5;
    this.container = container;
  }

  public abstract void setCenterModel(@Nullable RsdCenterModel centerModel);
}
