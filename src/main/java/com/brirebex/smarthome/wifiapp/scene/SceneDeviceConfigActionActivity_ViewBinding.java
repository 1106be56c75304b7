/*
 * Binds the submitTV view into mSubmitTv on the target. unbind nulls that field and the target,
 * and a second call throws IllegalStateException. No click listener is attached here, because the
 * activity subscribes to clicks itself through RxView.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneDeviceConfigActionActivity_ViewBinding<T extends SceneDeviceConfigActionActivity> implements Unbinder {
  protected T target;

  public SceneDeviceConfigActionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubmitTv = null;

    this.target = null;
  }
}
