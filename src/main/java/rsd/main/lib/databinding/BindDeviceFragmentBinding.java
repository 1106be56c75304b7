/*
 * Gives typed access to the bind_device_fragment layout: two RecyclerViews, a TextView and a
 * QMUITopBarLayout, held in public final fields that a subclass constructor sets. Static factories
 * either inflate the layout or bind a view already inflated from it. The plain overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding and cast the result. Adapters, text and click handling are left to the code that
 * holds the binding.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;

/**
 * Base type for bind_device_fragment: the bind steps (infoRv), the found devices (recyclerView) and the next button.
 */
public abstract class BindDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The implementation passes 0 for _localFieldCount because it observes no fields. The views must
   * come in this order, matching its slots 1 to 4.
   */
  protected BindDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView infoRv,
      TextView nextTv,
      RecyclerView recyclerView,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoRv = infoRv;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters for the new tree. The return
   * value is the binding in both cases.
   */
  @NonNull
  public static BindDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_fragment with the given component and returns
    // the binding built for that layout id. That is why the cast to this type holds.
    return (BindDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays unattached and gets no parent layout parameters.
    return (BindDeviceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_fragment, null, false, component);
  }

  /**
   * Binds a view that was inflated from bind_device_fragment without going through these inflate
   * methods.
   */
  public static BindDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding ViewDataBinding.bind builds. The cast
    // assumes view came from bind_device_fragment.
    return (BindDeviceFragmentBinding)bind(component, view, R.layout.bind_device_fragment);
  }
}
