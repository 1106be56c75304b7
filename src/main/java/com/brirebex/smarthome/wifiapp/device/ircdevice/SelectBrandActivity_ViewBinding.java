/*
 * Assigns the index side bar layout and the letter overlay text view from the source view after
 * the base binder has bound its own fields. unbind clears them.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SelectBrandActivity_ViewBinding extends BaseIrActivity_ViewBinding {
  private SelectBrandActivity target;

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.indexLayout, "field 'indexLayout'", LinearLayout.class);
    target.indexBgTv = Utils.findRequiredViewAsType(source, R.id.indexBgTv, "field 'indexBgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBrandActivity target = this.target;
    // A second unbind throws here because the first call clears target. The fields are nulled
    // before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexLayout = null;
    target.indexBgTv = null;

    super.unbind();
  }
}
