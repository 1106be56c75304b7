/*
 * Abstract binding for the main_fragment_add_device layout that holds its four referenced views
 * and the bound AddDeviceModel. A concrete subclass supplies setAddDeviceModel and the binding
 * logic. Every inflate and bind factory ends at the same layout id; the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.AddDeviceModel;
import rsd.main.lib.R;

public abstract class MainFragmentAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View searchIconView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final QMUITopBarLayout topBar;

  @Bindable
  protected AddDeviceModel mAddDeviceModel;

  protected MainFragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, View searchIconView, EditText searchInput,
      QMUITopBarLayout topBar) {
    // _localFieldCount is the number of observable values the subclass watches. The view
    // references arrive already located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.searchIconView = searchIconView;
    this.searchInput = searchInput;
    this.topBar = topBar;
  }

  public abstract void setAddDeviceModel(@Nullable AddDeviceModel addDeviceModel);

  @Nullable
  public AddDeviceModel getAddDeviceModel() {
    return mAddDeviceModel;
  }

  @NonNull
  public static MainFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the inflated layout's root; the cast holds because
    // the layout id is fixed to main_fragment_add_device.
    return (MainFragmentAddDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_add_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainFragmentAddDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_add_device, null, false, component);
  }

  public static MainFragmentAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that has already been inflated, instead of inflating a new one.
    return (MainFragmentAddDeviceBinding)bind(component, view, R.layout.main_fragment_add_device);
  }
}
