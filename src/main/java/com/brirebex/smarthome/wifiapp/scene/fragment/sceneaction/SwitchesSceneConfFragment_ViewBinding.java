/*
 * Assigns the fragment's four view fields from the inflated root by id, and clears them on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has another type, naming the
 * field in its message.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SwitchesSceneConfFragment_ViewBinding<T extends SwitchesSceneConfFragment> implements Unbinder {
  protected T target;

  public SwitchesSceneConfFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDevDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mDevDelaySeekBar'", SeekBar.class);
    target.mStateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'mStateTitle'", TextView.class);
    target.mDelayTitle = Utils.findRequiredViewAsType(source, R.id.delay_title, "field 'mDelayTitle'", TextView.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's view references after unbinding.
    target.mDevDelaySeekBar = null;
    target.mStateTitle = null;
    target.mDelayTitle = null;
    target.containerLL = null;

    this.target = null;
  }
}
