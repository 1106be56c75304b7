/*
 * Looks up the five views LampSceneConfFragment needs from the inflated layout and assigns them to
 * its fields; unbind sets them back to null. Each lookup throws when the layout lacks the id or
 * the view has a different type.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.DrawThumbColorSeekbar;
import com.brirebex.smarthome.wifiapp.R;

public class LampSceneConfFragment_ViewBinding<T extends LampSceneConfFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LampSceneConfFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDevColorSeekBar = Utils.findRequiredViewAsType(source, R.id.devColorSeekBar, "field 'mDevColorSeekBar'", DrawThumbColorSeekbar.class);
    target.mDevSatSeekBar = Utils.findRequiredViewAsType(source, R.id.devSatSeekBar, "field 'mDevSatSeekBar'", SeekBar.class);
    target.mDevLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.devLevelSeekBar, "field 'mDevLevelSeekBar'", SeekBar.class);
    target.mDevDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'mDevDelaySeekBar'", SeekBar.class);
    target.mDevStateIv = Utils.findRequiredViewAsType(source, R.id.mDevStateIv, "field 'mDevStateIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDevColorSeekBar = null;
    target.mDevSatSeekBar = null;
    target.mDevLevelSeekBar = null;
    target.mDevDelaySeekBar = null;
    target.mDevStateIv = null;

    this.target = null;
  }
}
