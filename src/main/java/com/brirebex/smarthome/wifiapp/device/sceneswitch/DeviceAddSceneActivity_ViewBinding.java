/*
 * Connects DeviceAddSceneActivity to its layout. The constructor looks up the top bar and recycler
 * view by id into the activity's fields and wires the top bar text button to the activity's
 * onClick through a debouncing listener; unbind reverses this. A required view that is missing
 * from source makes the lookup throw.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class DeviceAddSceneActivity_ViewBinding implements Unbinder {
  private DeviceAddSceneActivity target;

  private View viewTopbarTextBtn;

  @UiThread
  public DeviceAddSceneActivity_ViewBinding(final DeviceAddSceneActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topbar_text_btn, "method 'onClick'");
    viewTopbarTextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddSceneActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;

    viewTopbarTextBtn.setOnClickListener(null);
    viewTopbarTextBtn = null;
  }
}
