/*
 * Declares the data-binding contract for the main_fragment_433_2_link_wifi layout: seven view
 * fields and one bindable G4332LinkWifiModel variable. The inflate and bind methods defer to
 * ViewDataBinding, which creates the concrete subclass for this layout. That subclass implements
 * the setter and wires the model into the two text fields. Callers inflate or bind first, then set
 * the model so its handlers get attached.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.R;
import rsd.main.lib.gateway.g433.G4332LinkWifiModel;

public abstract class MainFragment4332LinkWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final ImageView nameIv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final ImageView pwdIv;

  @NonNull
  public final TextView rememberTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Read by the subclass when it runs its bindings. It stays null until the setter is called.
   */
  @Bindable
  protected G4332LinkWifiModel mG4332LinkWifiModel;

  protected MainFragment4332LinkWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindBtn, EditText nameEt, ImageView nameIv, EditText pwdEt, ImageView pwdIv,
      TextView rememberTv, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindBtn = bindBtn;
    this.nameEt = nameEt;
    this.nameIv = nameIv;
    this.pwdEt = pwdEt;
    this.pwdIv = pwdIv;
    this.rememberTv = rememberTv;
    this.tipTv = tipTv;
  }

  /**
   * Implementations store the model and schedule a rebind, so text listeners change only after the
   * pending bindings execute.
   */
  public abstract void setG4332LinkWifiModel(@Nullable G4332LinkWifiModel g4332LinkWifiModel);

  @Nullable
  public G4332LinkWifiModel getG4332LinkWifiModel() {
    return mG4332LinkWifiModel;
  }

  @NonNull
  public static MainFragment4332LinkWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragment4332LinkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragment4332LinkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for it, attached to root only
    // if attachToRoot is true.
    return ViewDataBinding.<MainFragment4332LinkWifiBinding>inflateInternal(inflater, R.layout.main_fragment_433_2_link_wifi, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragment4332LinkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFragment4332LinkWifiBinding>inflateInternal(inflater, R.layout.main_fragment_433_2_link_wifi, null, false, component);
  }

  public static MainFragment4332LinkWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragment4332LinkWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here lets ViewDataBinding choose the binding class for the view. The
    // cast assumes the view was inflated from this layout.
    return (MainFragment4332LinkWifiBinding)bind(component, view, R.layout.main_fragment_433_2_link_wifi);
  }
}
