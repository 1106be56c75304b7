/*
 * Binds SceneShareActivity's viewPager and mTabs from the root view, failing if either view is
 * absent or of the wrong type. unbind clears both fields again.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import rsd.main.lib.R;

public class SceneShareActivity_ViewBinding implements Unbinder {
  private SceneShareActivity target;

  @UiThread
  public SceneShareActivity_ViewBinding(SceneShareActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneShareActivity target = this.target;
    // The first unbind nulls the target reference, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabs = null;
  }
}
