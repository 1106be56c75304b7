/*
 * Assigns the fragment's five view fields from the inflated root by id, and clears them on unbind.
 * Each lookup uses findRequiredViewAsType, which fails when the id is missing or the view has
 * another type, naming the field in its message.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SlidingWindowSceneConfigFragment_ViewBinding<T extends SlidingWindowSceneConfigFragment> implements Unbinder {
  protected T target;

  public SlidingWindowSceneConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPushOnIv = Utils.findRequiredViewAsType(source, R.id.pushOnIv, "field 'mPushOnIv'", ImageView.class);
    target.mPushOffIv = Utils.findRequiredViewAsType(source, R.id.pushOffIv, "field 'mPushOffIv'", ImageView.class);
    target.mStateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'mStateTitle'", TextView.class);
    target.mDelayTitle = Utils.findRequiredViewAsType(source, R.id.delay_title, "field 'mDelayTitle'", TextView.class);
    target.mDevDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mDevDelaySeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views once unbound.
    target.mPushOnIv = null;
    target.mPushOffIv = null;
    target.mStateTitle = null;
    target.mDelayTitle = null;
    target.mDevDelaySeekBar = null;

    this.target = null;
  }
}
