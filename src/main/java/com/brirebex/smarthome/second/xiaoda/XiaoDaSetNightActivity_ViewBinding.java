/*
 * Binds the night-mode screen's power icon, time layout and two time wheels into activity fields.
 * Clicks on the power icon and on the submit view go to the activity's onClick through debouncing
 * listeners. unbind, allowed once, clears those fields and listeners.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.view.TimeWheelView;

import rsd.main.lib.R;

public class XiaoDaSetNightActivity_ViewBinding implements Unbinder {
  private XiaoDaSetNightActivity target;

  private View view2131364983;

  private View view2131364338;

  @UiThread
  public XiaoDaSetNightActivity_ViewBinding(final XiaoDaSetNightActivity target, View source) {
    this.target = target;

    View view;
    // The power icon is looked up once and serves as both a field and a click target. The cast
    // fails if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.xiaoda_night_power, "field 'xiaodaNightPower' and method 'onClick'");
    target.xiaodaNightPower = Utils.castView(view, R.id.xiaoda_night_power, "field 'xiaodaNightPower'", ImageView.class);
    view2131364983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setNightTimeLayout = Utils.findRequiredViewAsType(source, R.id.setNightTimeLayout, "field 'setNightTimeLayout'", LinearLayout.class);
    target.timeStartWheelView = Utils.findRequiredViewAsType(source, R.id.timeStartWheelView, "field 'timeStartWheelView'", TimeWheelView.class);
    target.timeEndWheelView = Utils.findRequiredViewAsType(source, R.id.timeEndWheelView, "field 'timeEndWheelView'", TimeWheelView.class);
    // submitView has no activity field; it is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.submitView, "method 'onClick'");
    view2131364338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is nulled on the first. Four fields and two listeners are
   * cleared, matching what the constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    XiaoDaSetNightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaodaNightPower = null;
    target.setNightTimeLayout = null;
    target.timeStartWheelView = null;
    target.timeEndWheelView = null;

    view2131364983.setOnClickListener(null);
    view2131364983 = null;
    view2131364338.setOnClickListener(null);
    view2131364338 = null;
  }
}
