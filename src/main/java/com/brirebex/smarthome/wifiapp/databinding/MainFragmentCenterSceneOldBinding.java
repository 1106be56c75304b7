/*
 * Abstract data binding for the scene center fragment layout, exposing each located view as a
 * final public field and holding a bindable RsdCenterModel. Its protected constructor receives the
 * views already found by the generated subclass, and setCenterModel is left abstract so that
 * subclass can store the model, mark it dirty and schedule a rebind that restyles the scene action
 * views.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;

import rsd.main.lib.center.RsdCenterModel;

public abstract class MainFragmentCenterSceneOldBinding extends ViewDataBinding {
  /**
   * sceneIcon is the image paired with deleteText; the subclass fills it with the delete drawable
   * and the shared action visibility.
   */
  @NonNull
  public final ImageView sceneIcon;

  @NonNull
  public final TextView deleteText;

  /**
   * The four action View fields are typed as plain View because the subclass only changes their
   * visibility.
   */
  @NonNull
  public final View deleteView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final IndicatorLinLayout indicator;

  @NonNull
  public final ImageView renameIcon;

  @NonNull
  public final TextView renameText;

  @NonNull
  public final View renameView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView startUseIcon;

  @NonNull
  public final TextView startUseText;

  @NonNull
  public final View startUseView;

  @NonNull
  public final ImageView stopUseIcon;

  @NonNull
  public final TextView stopUseText;

  @NonNull
  public final View stopUseView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The subclass fills emptyText from the view with id title_ad.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Read by the subclass during executeBindings; its editInfo LiveData decides how every scene
   * action is drawn and whether it shows.
   */
  @Bindable
  protected RsdCenterModel centerModel;

  protected MainFragmentCenterSceneOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView sceneIcon, TextView deleteText, View deleteView,
      ViewPager viewPager, IndicatorLinLayout indicator, ImageView renameIcon, TextView renameText,
      View renameView, RecyclerView recyclerView, ImageView startUseIcon, TextView startUseText,
      View startUseView, ImageView stopUseIcon, TextView stopUseText, View stopUseView,
      SwipeRefreshLayout swipeRefreshLayout, TextView emptyText, QMUITopBarLayout topBar) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
    // the editInfo LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.sceneIcon = sceneIcon;
    this.deleteText = deleteText;
    this.deleteView = deleteView;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.renameIcon = renameIcon;
    this.renameText = renameText;
    this.renameView = renameView;
    this.recyclerView = recyclerView;
    this.startUseIcon = startUseIcon;
    this.startUseText = startUseText;
    this.startUseView = startUseView;
    this.stopUseIcon = stopUseIcon;
    this.stopUseText = stopUseText;
    this.stopUseView = stopUseView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
    this.topBar = topBar;
  }

  public abstract void setCenterModel(@Nullable RsdCenterModel centerModel);
}
