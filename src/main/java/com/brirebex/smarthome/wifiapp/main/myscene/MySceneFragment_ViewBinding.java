/*
 * ButterKnife binding for MySceneFragment. The constructor finds each required view by id in the
 * source view, casts it to the field's type and assigns it to the fragment. It also wires the
 * alarm icon and the background image to the fragment's onClick through debouncing listeners.
 * unbind reverses all of this and can run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.wifiapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySceneFragment_ViewBinding<T extends MySceneFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View bgView;

  private View alarmView;

  public MySceneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRefreshSR = Utils.findRequiredViewAsType(source, R.id.refreshSR, "field 'mRefreshSR'", SwipeRefreshLayout.class);
    target.sceneRecyclerView = Utils.findRequiredViewAsType(source, R.id.sceneRV, "field 'sceneRecyclerView'", RecyclerView.class);
    target.collapLayout = Utils.findRequiredViewAsType(source, R.id.collapLayout, "field 'collapLayout'", CollapsingToolbarLayout.class);
    target.currTempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'currTempTv'", TextView.class);
    target.curHumTv = Utils.findRequiredViewAsType(source, R.id.humTv, "field 'curHumTv'", TextView.class);
    // findRequiredView throws if the id is not in the layout; the message names both the field and
    // the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.main_addscene_alarm, "field 'main_addscene_alarm' and method 'onClick'");
    target.main_addscene_alarm = Utils.castView(view, R.id.main_addscene_alarm, "field 'main_addscene_alarm'", ImageView.class);
    alarmView = view;
    // A debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.main_introduce = Utils.findRequiredViewAsType(source, R.id.main_introduce, "field 'main_introduce'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.main_myscene_bg, "field 'main_myscene_bg' and method 'onClick'");
    target.main_myscene_bg = Utils.castView(view, R.id.main_myscene_bg, "field 'main_myscene_bg'", ImageView.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppbarLayout = null;
    target.mRefreshSR = null;
    target.sceneRecyclerView = null;
    target.collapLayout = null;
    target.currTempTv = null;
    target.curHumTv = null;
    target.main_addscene_alarm = null;
    target.main_introduce = null;
    target.main_myscene_bg = null;

    // The listeners are removed as well as the fields, because each listener captures the fragment
    // and would keep it reachable through the views.
    alarmView.setOnClickListener(null);
    alarmView = null;
    bgView.setOnClickListener(null);
    bgView = null;

    // Dropping target last releases the fragment and arms the check for repeated calls.
    this.target = null;
  }
}
