/*
 * Binds ten views from an inflated layout onto a Switches4Fragment's fields and clears them again
 * on unbind. The constructor must run on the UI thread with the fragment's root view. unbind may
 * be called only once, and after it the fragment holds no references to these views.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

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

public class Switches4Fragment_ViewBinding implements Unbinder {
  private Switches4Fragment target;

  @UiThread
  public Switches4Fragment_ViewBinding(Switches4Fragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
    // IllegalStateException with the quoted field description in its message, so the layout and
    // the fields must stay in step.
    target.deviceIv1 = Utils.findRequiredViewAsType(source, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    target.deviceIv2 = Utils.findRequiredViewAsType(source, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    target.deviceIv3 = Utils.findRequiredViewAsType(source, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    target.deviceIv4 = Utils.findRequiredViewAsType(source, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Switches4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws instead of
    // clearing again.
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment itself lives on.
    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.deviceIv4 = null;
    target.deviceTv4 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
