/*
 * Binds WelcomeSecondActivity's login and register buttons for ButterKnife. The constructor looks
 * up both TextViews in the given root view, failing if either is missing, and unbind clears both
 * fields.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class WelcomeSecondActivity_ViewBinding implements Unbinder {
  private WelcomeSecondActivity target;

  @UiThread
  public WelcomeSecondActivity_ViewBinding(WelcomeSecondActivity target, View source) {
    this.target = target;

    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.registerBtn, "field 'registerBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeSecondActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target and both views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.registerBtn = null;
  }
}
