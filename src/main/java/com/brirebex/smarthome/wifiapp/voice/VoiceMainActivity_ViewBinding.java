/*
 * Connects VoiceMainActivity to its layout. The constructor finds each required view under source,
 * stores six ImageButtons and the ViewPager in the activity's fields, and gives the six buttons
 * click listeners that all forward to the activity's onClick. unbind reverses this by clearing the
 * activity fields and the listeners, and it may be called only once.
 */
package com.brirebex.smarthome.wifiapp.voice;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value afterwards marks the bindings
   * as released.
   */
  private VoiceMainActivity target;

  /**
   * The private view fields keep each clickable view, so unbind can still remove its listener
   * after the activity's own fields are nulled.
   */
  private View viewVoiceMainBack;

  private View viewVoiceMusicIcon1;

  private View viewVoiceMusicIcon2;

  private View viewVoiceMusicIcon3;

  private View viewVoiceMainSet;

  private View viewVoiceMusicMainPlay;

  @UiThread
  public VoiceMainActivity_ViewBinding(final VoiceMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, and the
    // description text names the field and method in that error; castView then checks that the
    // view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.voice_main_back, "field 'voice_main_back' and method 'onClick'");
    target.voice_main_back = Utils.castView(view, R.id.voice_main_back, "field 'voice_main_back'", ImageButton.class);
    viewVoiceMainBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap on any bound button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_music_icon1, "field 'voice_music_icon1' and method 'onClick'");
    target.voice_music_icon1 = Utils.castView(view, R.id.voice_music_icon1, "field 'voice_music_icon1'", ImageButton.class);
    viewVoiceMusicIcon1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_music_icon2, "field 'voice_music_icon2' and method 'onClick'");
    target.voice_music_icon2 = Utils.castView(view, R.id.voice_music_icon2, "field 'voice_music_icon2'", ImageButton.class);
    viewVoiceMusicIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_music_icon3, "field 'voice_music_icon3' and method 'onClick'");
    target.voice_music_icon3 = Utils.castView(view, R.id.voice_music_icon3, "field 'voice_music_icon3'", ImageButton.class);
    viewVoiceMusicIcon3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_main_set, "field 'voice_main_set' and method 'onClick'");
    target.voice_main_set = Utils.castView(view, R.id.voice_main_set, "field 'voice_main_set'", ImageButton.class);
    viewVoiceMainSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ViewPager only gets a field; it has no click handler, so no private view is kept for it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.voice_music_main_play, "field 'voice_music_main_play' and method 'onClick'");
    target.voice_music_main_play = Utils.castView(view, R.id.voice_music_main_play, "field 'voice_music_main_play'", ImageButton.class);
    viewVoiceMusicMainPlay = view;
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
    VoiceMainActivity target = this.target;
    // A second call to unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_main_back = null;
    target.voice_music_icon1 = null;
    target.voice_music_icon2 = null;
    target.voice_music_icon3 = null;
    target.voice_main_set = null;
    target.mViewPager = null;
    target.voice_music_main_play = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it through a click handler.
    viewVoiceMainBack.setOnClickListener(null);
    viewVoiceMainBack = null;
    viewVoiceMusicIcon1.setOnClickListener(null);
    viewVoiceMusicIcon1 = null;
    viewVoiceMusicIcon2.setOnClickListener(null);
    viewVoiceMusicIcon2 = null;
    viewVoiceMusicIcon3.setOnClickListener(null);
    viewVoiceMusicIcon3 = null;
    viewVoiceMainSet.setOnClickListener(null);
    viewVoiceMainSet = null;
    viewVoiceMusicMainPlay.setOnClickListener(null);
    viewVoiceMusicMainPlay = null;
  }
}
