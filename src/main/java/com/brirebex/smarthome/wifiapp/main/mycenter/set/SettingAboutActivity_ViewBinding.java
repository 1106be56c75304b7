/*
 * Looks up the list and the three text views by id in the source view and assigns them to the
 * activity's fields. The activity annotates these fields with R2 ids, while this lookup uses the
 * matching R ids. unbind nulls all four fields.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  @UiThread
  public SettingAboutActivity_ViewBinding(SettingAboutActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.adapter_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
    target.rsdTV = Utils.findRequiredViewAsType(source, R.id.rsdTV, "field 'rsdTV'", TextView.class);
    target.bottomTV = Utils.findRequiredViewAsType(source, R.id.bottomTV, "field 'bottomTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAboutActivity target = this.target;
    // Since target is cleared on the first call, a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.versionTV = null;
    target.rsdTV = null;
    target.bottomTV = null;
  }
}
