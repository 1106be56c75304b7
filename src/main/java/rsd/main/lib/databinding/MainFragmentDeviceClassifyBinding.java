/*
 * Declares the data-binding class for the main_fragment_device_classify layout: public fields for
 * the share, rename and delete icons, labels and tap areas, plus the top bar and the device list,
 * and one bindable DeviceClassifyModel. Concrete behaviour comes from a generated subclass, which
 * the static inflate and bind helpers obtain through ViewDataBinding with the default binding
 * component from DataBindingUtil. Callers then set the model, and the subclass pushes its edit
 * state into the views.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;
import rsd.main.lib.center.classify.DeviceClassifyModel;

public abstract class MainFragmentDeviceClassifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View deleteView;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final ImageView renameIv;

  @NonNull
  public final TextView renameTv;

  @NonNull
  public final View renameView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final View shareView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Holds the model last passed to setDeviceClassifyModel. It stays null until then, and while it
   * is null the action views are shown in their hidden state.
   */
  @Bindable
  protected DeviceClassifyModel mDeviceClassifyModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already found in the inflated tree.
   */
  protected MainFragmentDeviceClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteIv, TextView deleteTv, View deleteView,
      RecyclerView deviceRv, ImageView renameIv, TextView renameTv, View renameView,
      ImageView shareIv, TextView shareTv, View shareView, QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.deleteTv = deleteTv;
    this.deleteView = deleteView;
    this.deviceRv = deviceRv;
    this.renameIv = renameIv;
    this.renameTv = renameTv;
    this.renameView = renameView;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.shareView = shareView;
    this.topBar = topBar;
  }

  /**
   * Implementations store the model and schedule a rebind rather than updating the views
   * immediately.
   */
  public abstract void setDeviceClassifyModel(@Nullable DeviceClassifyModel deviceClassifyModel);

  @Nullable
  public DeviceClassifyModel getDeviceClassifyModel() {
    return mDeviceClassifyModel;
  }

  @NonNull
  public static MainFragmentDeviceClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentDeviceClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentDeviceClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<MainFragmentDeviceClassifyBinding>inflateInternal(inflater, R.layout.main_fragment_device_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainFragmentDeviceClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFragmentDeviceClassifyBinding>inflateInternal(inflater, R.layout.main_fragment_device_classify, null, false, component);
  }

  public static MainFragmentDeviceClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentDeviceClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated; the cast is needed because the base
    // bind returns the general binding type.
    return (MainFragmentDeviceClassifyBinding)bind(component, view, R.layout.main_fragment_device_classify);
  }
}
