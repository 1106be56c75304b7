package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import rsd.main.lib.R;

/**
 * Connects the activity's three TextViews and its name row to views in the layout; the name row's
 * clicks go to target.onClick through a DebouncingOnClickListener. unbind nulls those fields and
 * removes the listener. A second call throws IllegalStateException because target is already null.
 */
public class XiaoDaInformationActivity_ViewBinding implements Unbinder {
  private XiaoDaInformationActivity target;

  private View renameView;

  @UiThread
  public XiaoDaInformationActivity_ViewBinding(final XiaoDaInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.xiaodaNameTV = Utils.findRequiredViewAsType(source, R.id.xiaodaNameTV, "field 'xiaodaNameTV'", TextView.class);
    target.xiaodaDeviceUUIDTV = Utils.findRequiredViewAsType(source, R.id.xiaodaDeviceUUIDTV, "field 'xiaodaDeviceUUIDTV'", TextView.class);
    target.xiaodaDeviceFeedidTV = Utils.findRequiredViewAsType(source, R.id.xiaodaDeviceFeedidTV, "field 'xiaodaDeviceFeedidTV'", TextView.class);
    // The description string is only used in the error raised when R.id.xiaodaName is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.xiaodaName, "method 'onClick'");
    // Kept so unbind can detach the click listener from the same view.
    renameView = view;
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
    XiaoDaInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaodaNameTV = null;
    target.xiaodaDeviceUUIDTV = null;
    target.xiaodaDeviceFeedidTV = null;

    renameView.setOnClickListener(null);
    renameView = null;
  }
}
