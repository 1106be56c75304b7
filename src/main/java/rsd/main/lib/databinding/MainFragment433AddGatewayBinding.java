/*
 * Declares the data-binding contract for the main_fragment_433_add_gateway layout. It exposes a
 * top bar, a fragment container, and step labels, lines and views for the prepare, link-wifi and
 * bind steps, plus a bindable AddGateway433Model. Inflation and binding go through
 * ViewDataBinding, which returns the concrete subclass for this layout. That subclass implements
 * setAddGateway433Model. Callers inflate or bind, then assign the model so later binding passes
 * can read it.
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
import rsd.main.lib.gateway.AddGateway433Model;

public abstract class MainFragment433AddGatewayBinding extends ViewDataBinding {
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
  public final View prepareJoinNetLine;

  @NonNull
  public final TextView prepareJoinNetTv;

  @NonNull
  public final View searchView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Read during binding passes. It remains null until setAddGateway433Model is called.
   */
  @Bindable
  protected AddGateway433Model mAddGateway433Model;

  protected MainFragment433AddGatewayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bindLine, TextView bindTv, View bindView,
      FrameLayout fragmentContainer, View linkWifiLine, TextView linkWifiTv, View linkWifiView,
      View prepareJoinNetLine, TextView prepareJoinNetTv, View searchView,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindLine = bindLine;
    this.bindTv = bindTv;
    this.bindView = bindView;
    this.fragmentContainer = fragmentContainer;
    this.linkWifiLine = linkWifiLine;
    this.linkWifiTv = linkWifiTv;
    this.linkWifiView = linkWifiView;
    this.prepareJoinNetLine = prepareJoinNetLine;
    this.prepareJoinNetTv = prepareJoinNetTv;
    this.searchView = searchView;
    this.topBar = topBar;
  }

  /**
   * Implementations are expected to store the model and request a rebind. The views reflect the
   * new model only after pending bindings execute.
   */
  public abstract void setAddGateway433Model(@Nullable AddGateway433Model addGateway433Model);

  @Nullable
  public AddGateway433Model getAddGateway433Model() {
    return mAddGateway433Model;
  }

  @NonNull
  public static MainFragment433AddGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragment433AddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragment433AddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root when attachToRoot is true and returns the
    // matching binding instance.
    return ViewDataBinding.<MainFragment433AddGatewayBinding>inflateInternal(inflater, R.layout.main_fragment_433_add_gateway, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragment433AddGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout without a parent, so the result is detached.
    return ViewDataBinding.<MainFragment433AddGatewayBinding>inflateInternal(inflater, R.layout.main_fragment_433_add_gateway, null, false, component);
  }

  public static MainFragment433AddGatewayBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragment433AddGatewayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class. The cast assumes the view came
    // from this layout.
    return (MainFragment433AddGatewayBinding)bind(component, view, R.layout.main_fragment_433_add_gateway);
  }
}
