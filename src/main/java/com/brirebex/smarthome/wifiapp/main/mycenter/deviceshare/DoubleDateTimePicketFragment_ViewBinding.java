/*
 * Binds the picker dialog's two title labels and two value labels into the fragment and sends
 * clicks on the value labels to its onClick, which opens the matching date or time picker. A
 * required view missing from the source throws at bind time.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class DoubleDateTimePicketFragment_ViewBinding<T extends DoubleDateTimePicketFragment> implements Unbinder {
  protected T target;

  private View startDateDscView;

  private View endDateDescView;

  public DoubleDateTimePicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDateTitleTV, "field 'startDateTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startDateDscTv, "field 'startDateDscTv' and method 'onClick'");
    target.startDateDscTv = Utils.castView(view, R.id.startDateDscTv, "field 'startDateDscTv'", TextView.class);
    startDateDscView = view;
    // Both value labels share one target.onClick. The debouncing listener guards against opening a
    // picker twice from quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.endDateTitleTV, "field 'endDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.endDateDescTv, "field 'endDateDescTv' and method 'onClick'");
    target.endDateDescTv = Utils.castView(view, R.id.endDateDescTv, "field 'endDateDescTv'", TextView.class);
    endDateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startDateTV = null;
    target.startDateDscTv = null;
    target.endDateTv = null;
    target.endDateDescTv = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    startDateDscView.setOnClickListener(null);
    startDateDscView = null;
    endDateDescView.setOnClickListener(null);
    endDateDescView = null;

    this.target = null;
  }
}
