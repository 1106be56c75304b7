/*
 * Binds the name and singer text views, the play control image, the tab layout and the view pager
 * of VoiceMyMusicHistory to its fields, and unbind sets them back to null. The one-argument
 * constructor searches from the target's window decor view, so the content view must already be
 * set when it runs. The two-argument form takes any root view instead. Each lookup is required: a
 * missing id or a wrong view type throws.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import rsd.main.lib.R;

public class VoiceMyMusicHistory_ViewBinding implements Unbinder {
  private VoiceMyMusicHistory target;

  @UiThread
  public VoiceMyMusicHistory_ViewBinding(VoiceMyMusicHistory target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceMyMusicHistory_ViewBinding(VoiceMyMusicHistory target, View source) {
    this.target = target;

    target.playNameTv = Utils.findRequiredViewAsType(source, R.id.music_play_name, "field 'playNameTv'", TextView.class);
    target.playerNameTv = Utils.findRequiredViewAsType(source, R.id.music_singer_name, "field 'playerNameTv'", TextView.class);
    target.playControlIv = Utils.findRequiredViewAsType(source, R.id.music_play, "field 'playControlIv'", ImageView.class);
    target.mymusichhistory_tab = Utils.findRequiredViewAsType(source, R.id.mymusichhistory_tab, "field 'mymusichhistory_tab'", TabLayout.class);
    target.device_voice_viewpager_myhistory = Utils.findRequiredViewAsType(source, R.id.device_voice_viewpager_myhistory, "field 'device_voice_viewpager_myhistory'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMyMusicHistory target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playNameTv = null;
    target.playerNameTv = null;
    target.playControlIv = null;
    target.mymusichhistory_tab = null;
    target.device_voice_viewpager_myhistory = null;
  }
}
