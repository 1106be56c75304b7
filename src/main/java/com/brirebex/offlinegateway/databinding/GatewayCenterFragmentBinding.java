/*
 * Holds the views of the gateway center layout and the GatewayModel bound to them. A subclass
 * implements setModel and does the binding, while getModel reads the stored mModel. The ten view
 * references, all annotated non-null, are fixed at construction.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brirebex.offlinegateway.model.GatewayModel;

/**
 * Base type for gateway_center_fragment: the offline gateway's three tabs (home, scene, mine:
 * each an icon, a text and the tab view) over the container of the tab fragments, and the
 * GatewayModel they follow. GatewayCenterFragmentBindingImpl does the binding.
 */
public abstract class GatewayCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;
  @NonNull
  public final ImageView homeIcon;
  @NonNull
  public final TextView homeText;
  @NonNull
  public final View homeTab;
  @NonNull
  public final ImageView mineIcon;
  @NonNull
  public final TextView mineText;
  @NonNull
  public final View mineTab;
  @NonNull
  public final ImageView sceneIcon;
  @NonNull
  public final TextView sceneText;
  @NonNull
  public final View sceneTab;

  @Bindable
  protected GatewayModel mModel;

  /**
   * The subclass passes each view in the order of the parameters; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected GatewayCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ImageView homeIcon, TextView homeText, View homeTab,
      ImageView mineIcon, TextView mineText, View mineTab, ImageView sceneIcon, TextView sceneText,
      View sceneTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.homeTab = homeTab;
    this.mineIcon = mineIcon;
    this.mineText = mineText;
    this.mineTab = mineTab;
    this.sceneIcon = sceneIcon;
    this.sceneText = sceneText;
    this.sceneTab = sceneTab;
  }

  public abstract void setModel(@Nullable GatewayModel model);

  @Nullable
  public GatewayModel getModel() {
    return mModel;
  }
}
