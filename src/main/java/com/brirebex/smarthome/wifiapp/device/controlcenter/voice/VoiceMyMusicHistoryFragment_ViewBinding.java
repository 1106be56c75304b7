/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated root view by id and
 * assigns them to its fields; unbind sets both fields back to null. ButterKnife.bind in
 * onCreateView builds it.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceMyMusicHistoryFragment_ViewBinding implements Unbinder {
  private VoiceMyMusicHistoryFragment target;

  @UiThread
  public VoiceMyMusicHistoryFragment_ViewBinding(VoiceMyMusicHistoryFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw; the quoted text names the
    // field in that error.
    target.voice_music_history = Utils.findRequiredViewAsType(source, R.id.voice_music_history, "field 'voice_music_history'", RecyclerView.class);
    target.music_swip = Utils.findRequiredViewAsType(source, R.id.music_swip, "field 'music_swip'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMyMusicHistoryFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_music_history = null;
    target.music_swip = null;
  }
}
