/*
 * Binds the date-range dialog's four TextView fields to views in the inflated layout and sends
 * taps on the two value texts to its onClick. unbind clears those fields and listeners, so the
 * fragment no longer holds the views.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class DoubleDateTimePicketFragment_ViewBinding implements Unbinder {
  private DoubleDateTimePicketFragment target;

  private View startDateDescView;

  private View endDateDescView;

  @UiThread
  public DoubleDateTimePicketFragment_ViewBinding(final DoubleDateTimePicketFragment target,
      View source) {
    this.target = target;

    View view;
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTV'", TextView.class);
    // A missing required view throws an error that names the field and method given in this
    // description.
    view = Utils.findRequiredView(source, R.id.start_date_dsc_tv, "field 'startDateDscTv' and method 'onClick'");
    target.startDateDscTv = Utils.castView(view, R.id.start_date_dsc_tv, "field 'startDateDscTv'", TextView.class);
    startDateDescView = view;
    // The debouncing listener turns rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_date_dsc_tv, "field 'endDateDescTv' and method 'onClick'");
    target.endDateDescTv = Utils.castView(view, R.id.end_date_dsc_tv, "field 'endDateDescTv'", TextView.class);
    endDateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleDateTimePicketFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateTV = null;
    target.startDateDscTv = null;
    target.endDateTv = null;
    target.endDateDescTv = null;

    // The listeners are removed so the views no longer refer to the fragment.
    startDateDescView.setOnClickListener(null);
    startDateDescView = null;
    endDateDescView.setOnClickListener(null);
    endDateDescView = null;
  }
}
