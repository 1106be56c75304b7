/*
 * Binds the addsceneRV recycler view and the submitTV text view into mAddsceneRV and mSubmitTV on
 * the target. findRequiredViewAsType fails if either id is missing from the layout or has another
 * type. unbind nulls both fields and the target, and a second call throws IllegalStateException.
 * No click listener is attached here.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneDeviceConfigCondActivity_ViewBinding<T extends SceneDeviceConfigCondActivity> implements Unbinder {
  protected T target;

  public SceneDeviceConfigCondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAddsceneRV = Utils.findRequiredViewAsType(source, R.id.addsceneRV, "field 'mAddsceneRV'", RecyclerView.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddsceneRV = null;
    target.mSubmitTV = null;

    this.target = null;
  }
}
