/*
 * Fills ShareReceiveFragment's recyclerView by id when it is constructed, and throws if the view
 * is absent or has another type. unbind sets the field to null.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ShareReceiveFragment_ViewBinding<T extends ShareReceiveFragment> implements Unbinder {
  protected T target;

  public ShareReceiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
