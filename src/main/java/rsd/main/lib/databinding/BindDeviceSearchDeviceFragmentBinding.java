/*
 * Gives typed access to the bind_device_search_device_fragment layout: a RecyclerView, a
 * ProgressBar, a title TextView and a QMUITopBarLayout, held in public final fields that a
 * subclass constructor sets once. Static factories either inflate the layout or bind a view
 * already inflated from it. The non-deprecated overloads add DataBindingUtil's default component
 * and forward to deprecated ones, which call ViewDataBinding and cast the result. Progress, title
 * text and the list adapter are all driven by the code that holds the binding.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;

/**
 * Base type for bind_device_search_device_fragment: the search progress and the device hotspots found.
 */
public abstract class BindDeviceSearchDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final TextView searchTitleTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * _localFieldCount gives the number of observable fields the subclass tracks. The views must be
   * passed in the order of its id slots.
   */
  protected BindDeviceSearchDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      ProgressBar searchProgressBar,
      TextView searchTitleTv,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchProgressBar = searchProgressBar;
    this.searchTitleTv = searchTitleTv;
    this.topBar = topBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. The method returns this
   * binding in either case.
   */
  @NonNull
  public static BindDeviceSearchDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflating with no parent, using the default component.
   */
  @NonNull
  public static BindDeviceSearchDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_search_device_fragment with the given
    // component and returns the binding created for that layout id. The cast relies on that
    // mapping.
    return (BindDeviceSearchDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_device_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceSearchDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so it is not attached and gets no parent layout
    // parameters.
    return (BindDeviceSearchDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_search_device_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from bind_device_search_device_fragment, using the default
   * component.
   */
  public static BindDeviceSearchDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceSearchDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding that matches the layout id. The cast assumes view is
    // that layout's root.
    return (BindDeviceSearchDeviceFragmentBinding)bind(component, view, R.layout.bind_device_search_device_fragment);
  }
}
