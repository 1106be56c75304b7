/*
 * Binds and clears the recyclerView field of DeviceVirtualListActivity for ButterKnife.bind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType fails when
 * the id is absent.
 */
package rsd.main.lib.virtual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class DeviceVirtualListActivity_ViewBinding implements Unbinder {
  private DeviceVirtualListActivity target;

  @UiThread
  public DeviceVirtualListActivity_ViewBinding(DeviceVirtualListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceVirtualListActivity_ViewBinding(DeviceVirtualListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceVirtualListActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
