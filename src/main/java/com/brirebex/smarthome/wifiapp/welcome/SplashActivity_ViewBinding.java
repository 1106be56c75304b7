/*
 * Binds SplashActivity's splash image view for ButterKnife. The constructor looks up splashIV in
 * the given root view, failing if the layout lacks it, and unbind clears the field.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashIV = Utils.findRequiredViewAsType(source, R.id.splashIV, "field 'splashIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIV = null;
  }
}
