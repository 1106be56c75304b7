/*
 * Gives typed access to the bind_device_introduce_fragment layout. It holds five public view
 * fields and a bindable BindDeviceIntroduceViewModel slot that a subclass fills through
 * setBindDeviceViewModel. Static factories inflate the layout or bind a view already inflated from
 * it; the plain overloads add DataBindingUtil's default component and forward. A caller inflates
 * first, then sets the view model, so the subclass's next binding pass can copy the model's values
 * into the views.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import rsd.main.lib.R;
import rsd.main.lib.bind.BindDeviceIntroduceViewModel;

/**
 * Base type for bind_device_introduce_fragment: the device's image and tip, the confirm line and the next button, and the BindDeviceIntroduceViewModel they show.
 */
public abstract class BindDeviceIntroduceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Only setBindDeviceViewModel writes this field, in the subclass. getBindDeviceViewModel returns
   * it as it is, and it may be null.
   */
  @Bindable
  protected BindDeviceIntroduceViewModel mBindDeviceViewModel;

  /**
   * The implementation passes 0 for _localFieldCount, so the view model is not observed for field
   * changes. The views must come in slot order 1 to 5.
   */
  protected BindDeviceIntroduceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv,
      ImageView iconIv,
      TextView nextTv,
      TextView tipTv,
      QMUITopBarLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.iconIv = iconIv;
    this.nextTv = nextTv;
    this.tipTv = tipTv;
    this.topBar = topBar;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. null is allowed and
   * empties the bound views.
   */
  public abstract void setBindDeviceViewModel(@Nullable BindDeviceIntroduceViewModel bindDeviceViewModel);

  /**
   * Returns whatever was last set, or null if no model has been set yet.
   */
  @Nullable
  public BindDeviceIntroduceViewModel getBindDeviceViewModel() {
    return mBindDeviceViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. The binding is returned in
   * both cases.
   */
  @NonNull
  public static BindDeviceIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindDeviceIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindDeviceIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bind_device_introduce_fragment through the component and
    // returns the binding created for that layout id. The cast depends on that mapping.
    return (BindDeviceIntroduceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_introduce_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindDeviceIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root stays unattached and gets no parent layout parameters.
    return (BindDeviceIntroduceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bind_device_introduce_fragment, null, false, component);
  }

  /**
   * Use this for a view already inflated from bind_device_introduce_fragment. Set the view model
   * afterwards.
   */
  public static BindDeviceIntroduceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindDeviceIntroduceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id. The cast assumes view came
    // from that layout.
    return (BindDeviceIntroduceFragmentBinding)bind(component, view, R.layout.bind_device_introduce_fragment);
  }
}
