/*
 * Looks up VoiceMyFragment's two row views in the inflated layout, stores them in its fields, and
 * routes clicks on both to its onClick. unbind undoes all of this. The constructor runs on the UI
 * thread with a view that holds both ids, and unbind may be called only once.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMyFragment_ViewBinding implements Unbinder {
  private VoiceMyFragment target;

  private View viewMusichistory;

  private View viewMycollect;

  @UiThread
  public VoiceMyFragment_ViewBinding(final VoiceMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_musichistory, "field 'musichistory' and method 'onClick'");
    target.musichistory = Utils.castView(view, R.id.ll_musichistory, "field 'musichistory'", LinearLayout.class);
    viewMusichistory = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap starts one page,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycollect, "field 'mycollect' and method 'onClick'");
    target.mycollect = Utils.castView(view, R.id.ll_mycollect, "field 'mycollect'", LinearLayout.class);
    viewMycollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMyFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musichistory = null;
    target.mycollect = null;

    viewMusichistory.setOnClickListener(null);
    viewMusichistory = null;
    viewMycollect.setOnClickListener(null);
    viewMycollect = null;
  }
}
