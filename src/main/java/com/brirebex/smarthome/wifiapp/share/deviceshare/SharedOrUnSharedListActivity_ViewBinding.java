/*
 * Connects SharedOrUnSharedListActivity's recycler view to the inflated view by id, and nulls the
 * field on unbind.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SharedOrUnSharedListActivity_ViewBinding implements Unbinder {
  private SharedOrUnSharedListActivity target;

  @UiThread
  public SharedOrUnSharedListActivity_ViewBinding(SharedOrUnSharedListActivity target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the recycler view id is absent or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedOrUnSharedListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
