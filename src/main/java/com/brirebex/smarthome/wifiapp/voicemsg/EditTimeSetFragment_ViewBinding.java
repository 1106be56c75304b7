/*
 * Binds EditTimeSetFragment to its view. The two labels are found, cast to TextView and stored in
 * the fragment, and all four clickable views (both labels, cancel and confirm) forward debounced
 * clicks to its onClick. unbind may be called only once; it nulls the fields and removes the four
 * listeners.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class EditTimeSetFragment_ViewBinding implements Unbinder {
  private EditTimeSetFragment target;

  private View viewSelectDate;

  private View viewSelectTime;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public EditTimeSetFragment_ViewBinding(final EditTimeSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectDateTv, "field 'selectDateTv' and method 'onClick'");
    target.selectDateTv = Utils.castView(view, R.id.selectDateTv, "field 'selectDateTv'", TextView.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTimeTv, "field 'selectTimeTv' and method 'onClick'");
    target.selectTimeTv = Utils.castView(view, R.id.selectTimeTv, "field 'selectTimeTv'", TextView.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and confirm are looked up only for their listeners; the fragment has no fields for
    // them, so only the private view fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTimeSetFragment target = this.target;
    // Calling unbind again throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDateTv = null;
    target.selectTimeTv = null;

    // Listeners are removed after the fragment fields are cleared, and the private fields still
    // hold the views for this step.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
