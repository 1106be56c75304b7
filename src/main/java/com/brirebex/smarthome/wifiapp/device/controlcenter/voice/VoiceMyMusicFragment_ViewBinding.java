/*
 * Finds the tab layout and the pager of VoiceMyMusicFragment in its inflated view, and clears both
 * references in unbind. No click listeners are attached here.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brirebex.smarthome.wifiapp.R;

public class VoiceMyMusicFragment_ViewBinding implements Unbinder {
  private VoiceMyMusicFragment target;

  @UiThread
  public VoiceMyMusicFragment_ViewBinding(VoiceMyMusicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.mymusic_tab = Utils.findRequiredViewAsType(source, R.id.mymusic_tab, "field 'mymusic_tab'", TabLayout.class);
    target.device_voice_viewpager_mymusic = Utils.findRequiredViewAsType(source, R.id.device_voice_viewpager_mymusic, "field 'device_voice_viewpager_mymusic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMyMusicFragment target = this.target;
    // Calling unbind twice throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mymusic_tab = null;
    target.device_voice_viewpager_mymusic = null;
  }
}
