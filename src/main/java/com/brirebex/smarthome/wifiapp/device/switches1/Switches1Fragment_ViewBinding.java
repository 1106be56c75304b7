/*
 * Looks up the four views of Switches1Fragment's layout by id and stores them in the fragment's
 * fields. A missing view, or one of the wrong type, makes the lookup throw. unbind sets the same
 * fields back to null and can succeed once per binding; a second call throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class Switches1Fragment_ViewBinding implements Unbinder {
  private Switches1Fragment target;

  @UiThread
  public Switches1Fragment_ViewBinding(Switches1Fragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a layout without the id or with a different
    // view type points to the field involved.
    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Switches1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind fail at the check
    // above.
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
