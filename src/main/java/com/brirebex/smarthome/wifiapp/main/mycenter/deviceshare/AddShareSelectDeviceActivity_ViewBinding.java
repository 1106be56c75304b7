/*
 * Looks up the device list and the save button by id in the given view and stores them in the
 * target activity; unbind clears both fields.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddShareSelectDeviceActivity_ViewBinding<T extends AddShareSelectDeviceActivity> implements Unbinder {
  protected T target;

  public AddShareSelectDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.saveTV, "field 'mSaveTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSaveTV = null;

    this.target = null;
  }
}
