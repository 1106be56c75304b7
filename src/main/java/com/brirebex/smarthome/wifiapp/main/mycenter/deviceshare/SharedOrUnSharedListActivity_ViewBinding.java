/*
 * Looks up the activity's RecyclerView by id when the view binding is created, and clears that
 * field again on unbind.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SharedOrUnSharedListActivity_ViewBinding<T extends SharedOrUnSharedListActivity> implements Unbinder {
  protected T target;

  public SharedOrUnSharedListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
