/*
 * Binds TYLightActivity's top bar, mode tabs, fragment container and power icon from an inflated
 * view, and clears them again on unbind. The constructor fills the activity's fields at once, and
 * unbind must come after it and may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class TYLightActivity_ViewBinding implements Unbinder {
  private TYLightActivity activity;

  @UiThread
  public TYLightActivity_ViewBinding(TYLightActivity activity, View source) {
    this.activity = activity;

    activity.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    activity.modeTabs = Utils.findRequiredViewAsType(source, R.id.modeTabs, "field 'modeTabs'", TabLayout.class);
    activity.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    activity.powerIv = Utils.findRequiredViewAsType(source, R.id.powerIv, "field 'powerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYLightActivity activity = this.activity;
    // The activity reference marks a live binding. Because it is nulled before the fields are
    // cleared, a second unbind fails here instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.topBar = null;
    activity.modeTabs = null;
    activity.fragmentContainer = null;
    activity.powerIv = null;
  }
}
