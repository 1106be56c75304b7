/*
 * Abstract binding for the main_fragment_add_gateway layout. It holds eleven view references and a
 * bindable AddGatewayZigbeeModel: the top bar, a fragment container, and for each of search,
 * linkWifi and bind a View, a TextView and a line View. A concrete subclass implements
 * setAddGatewayModel and the binding pass. The static inflate and bind overloads all resolve to
 * this layout id and use DataBindingUtil's default component unless one is passed.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGatewayZigbeeModel;

public abstract class MainFragmentAddGatewayBinding extends ViewDataBinding {
  @NonNull
  public final View bindLine;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final View bindView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View linkWifiLine;

  @NonNull
  public final TextView linkWifiTv;

  @NonNull
  public final View linkWifiView;

  @NonNull
  public final View searchLine;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final View searchView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @Bindable
  protected AddGatewayZigbeeModel mAddGatewayModel;

  protected MainFragmentAddGatewayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bindLine, TextView bindTv, View bindView,
      FrameLayout fragmentContainer, View linkWifiLine, TextView linkWifiTv, View linkWifiView,
      View searchLine, TextView searchTv, View searchView, QMUITopBarLayout topBar) {
    // The caller has already located every view, so this constructor only stores them; a subclass
    // must pass them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bindLine = bindLine;
    this.bindTv = bindTv;
    this.bindView = bindView;
    this.fragmentContainer = fragmentContainer;
    this.linkWifiLine = linkWifiLine;
    this.linkWifiTv = linkWifiTv;
    this.linkWifiView = linkWifiView;
    this.searchLine = searchLine;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.topBar = topBar;
  }

  public abstract void setAddGatewayModel(@Nullable AddGatewayZigbeeModel addGatewayModel);

  @Nullable
  public AddGatewayZigbeeModel getAddGatewayModel() {
    return mAddGatewayModel;
  }

  @NonNull
  public static MainFragmentAddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component forward to the deprecated ones with the default component,
    // so all inflation goes through inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentAddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainFragmentAddGatewayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_add_gateway, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentAddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainFragmentAddGatewayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_add_gateway, null, false, component);
  }

  public static MainFragmentAddGatewayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentAddGatewayBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view of this layout; the cast assumes the view was inflated from
    // main_fragment_add_gateway.
    return (MainFragmentAddGatewayBinding)bind(component, view, R.layout.main_fragment_add_gateway);
  }
}
