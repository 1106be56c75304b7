/*
 * Declares the view fields and the centerModel property for the center home screen, and offers
 * static helpers that either inflate main_fragment_center_home or attach to a view that is already
 * inflated. Each helper without a component argument passes DataBindingUtil's default component.
 * The real work is left to ViewDataBinding's inflateInternal and bind, which build the concrete
 * subclass that fills these fields and implements setCenterModel. The fields are final and set
 * once in the constructor, so a view reference never changes for the life of the binding.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterModel;

public abstract class MainFragmentCenterHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View deleteView;

  @NonNull
  public final ViewPager deviceViewPager;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final LinearLayout moreView;

  @NonNull
  public final QMUIPullRefreshLayout pullToRefresh;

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

  @NonNull
  public final ConstraintLayout zoneLayout;

  @NonNull
  public final RecyclerView zoneRv;

  @Bindable
  protected RsdCenterModel mCenterModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass watches, each
   * in its own numbered slot.
   */
  protected MainFragmentCenterHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIv, LinearLayout appBarLayout, ImageView deleteIv, TextView deleteTv,
      View deleteView, ViewPager deviceViewPager, ImageView moreIv, LinearLayout moreView,
      QMUIPullRefreshLayout pullToRefresh, ImageView renameIv, TextView renameTv, View renameView,
      ImageView shareIv, TextView shareTv, View shareView, QMUITopBarLayout topBar,
      ConstraintLayout zoneLayout, RecyclerView zoneRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.appBarLayout = appBarLayout;
    this.deleteIv = deleteIv;
    this.deleteTv = deleteTv;
    this.deleteView = deleteView;
    this.deviceViewPager = deviceViewPager;
    this.moreIv = moreIv;
    this.moreView = moreView;
    this.pullToRefresh = pullToRefresh;
    this.renameIv = renameIv;
    this.renameTv = renameTv;
    this.renameView = renameView;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.shareView = shareView;
    this.topBar = topBar;
    this.zoneLayout = zoneLayout;
    this.zoneRv = zoneRv;
  }

  /**
   * Implementations store the model, mark the binding dirty and schedule a rebind, so new values
   * reach the views only when pending bindings run.
   */
  public abstract void setCenterModel(@Nullable RsdCenterModel centerModel);

  @Nullable
  public RsdCenterModel getCenterModel() {
    // Returns the stored reference without rebinding, so it may be newer than what the views
    // currently show.
    return mCenterModel;
  }

  @NonNull
  public static MainFragmentCenterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentCenterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentCenterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentCenterHomeBinding>inflateInternal(inflater, R.layout.main_fragment_center_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainFragmentCenterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFragmentCenterHomeBinding>inflateInternal(inflater, R.layout.main_fragment_center_home, null, false, component);
  }

  /**
   * The view must be the root of main_fragment_center_home, since that layout id is what selects
   * the binding class that is built.
   */
  public static MainFragmentCenterHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentCenterHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainFragmentCenterHomeBinding)bind(component, view, R.layout.main_fragment_center_home);
  }
}
