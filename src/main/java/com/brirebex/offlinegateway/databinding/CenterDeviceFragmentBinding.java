/*
 * Exposes nine views of the center device fragment layout as final typed fields, so callers reach
 * them without looking up ids. A subclass finds each view, casts it and passes it into the
 * constructor. The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding and then stores the views.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

// Generated Code
public abstract class CenterDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final QMUIPullRefreshLayout pullToRefresh;

  @NonNull
  public final CoordinatorLayout skillLayout;

  @NonNull
  public final RecyclerView skillRv;

  @NonNull
  public final RelativeLayout tabsLayout;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in parameter order, which differs from the field order, so a subclass must pass
   * each view in its own slot; a swap of two views of the same type would still compile.
   */
  protected CenterDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIv, ImageView addButton, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, QMUIPullRefreshLayout pullToRefresh,
      CoordinatorLayout skillLayout, RecyclerView skillRv, RelativeLayout tabsLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.addButton = addButton;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.pullToRefresh = pullToRefresh;
    this.skillLayout = skillLayout;
    this.skillRv = skillRv;
    this.tabsLayout = tabsLayout;
    this.title = title;
  }
}
