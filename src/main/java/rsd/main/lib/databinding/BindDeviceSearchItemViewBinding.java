/*
 * Declares the typed views of one device-search list row and the ways to obtain them. The inflate
 * overloads parse the row layout, and the bind overloads wrap a view already inflated from it.
 * Each shorter overload fills in the default binding component and forwards to a longer one, which
 * calls the library with this layout's id and casts the result to this type.
 * BindDeviceSearchItemViewBindingImpl supplies the concrete fields.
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
 * Base type for bind_device_search_item_view: one device found: icon, name, SSID, connect button and separator.
 */
public abstract class BindDeviceSearchItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The subclass finds and casts the views before passing them here, and it passes a local field
   * count of 0 because the row observes nothing.
   */
  protected BindDeviceSearchItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine,
      TextView connectTv,
      ImageView iconIv,
      TextView subTitleTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.connectTv = connectTv;
    this.iconIv = iconIv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static BindDeviceSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceSearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with it false, root only supplies the
    // layout params for the row's top element.
    return (BindDeviceSearchItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes of the row's top element are not applied when it is
    // inflated.
    return (BindDeviceSearchItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_item_view, null, false, component);
  }

  public static BindDeviceSearchItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceSearchItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from bind_device_search_item_view, because the cast assumes the library
    // returns this layout's binding type.
    return (BindDeviceSearchItemViewBinding)bind(component, view, R.layout.bind_device_search_item_view);
  }
}
