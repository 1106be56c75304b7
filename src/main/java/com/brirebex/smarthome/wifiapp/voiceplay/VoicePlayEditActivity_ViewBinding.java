/*
 * Binds the three views of VoicePlayEditActivity by id and clears them again in unbind, which
 * throws if it runs a second time.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoicePlayEditActivity_ViewBinding implements Unbinder {
  private VoicePlayEditActivity target;

  @UiThread
  public VoicePlayEditActivity_ViewBinding(VoicePlayEditActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicePlayEditActivity_ViewBinding(VoicePlayEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type.
    target.voice_play_cancle = Utils.findRequiredViewAsType(source, R.id.voice_play_cancle, "field 'voice_play_cancle'", ImageButton.class);
    target.voice_play_submit = Utils.findRequiredViewAsType(source, R.id.voice_play_submit, "field 'voice_play_submit'", ImageButton.class);
    target.voice_play_content = Utils.findRequiredViewAsType(source, R.id.voice_play_content, "field 'voice_play_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePlayEditActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_play_cancle = null;
    target.voice_play_submit = null;
    target.voice_play_content = null;
  }
}
