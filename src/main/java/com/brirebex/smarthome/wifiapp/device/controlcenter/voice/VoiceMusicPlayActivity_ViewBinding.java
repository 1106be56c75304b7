/*
 * Connects VoiceMusicPlayActivity's annotated fields to the views in its layout and routes eight
 * of those views, through debouncing listeners, to the activity's single onClick. The one-argument
 * constructor searches from the window's decor view, so it must run after setContentView. The
 * clickable views are also kept in fields here so that unbind can detach their listeners and null
 * every field it set, after which this binding cannot be used again.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceMusicPlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VoiceMusicPlayActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its click listener.
   */
  private View viewBack;

  private View viewMusicCycle;

  private View viewMusicCollect;

  private View viewMusicNext;

  private View viewMusicPlay;

  private View viewMusicPro;

  private View viewMusicOrder;

  private View viewMusicRandom;

  /**
   * Searches from the decor view, so the whole window, including the layout set by setContentView,
   * is covered.
   */
  @UiThread
  public VoiceMusicPlayActivity_ViewBinding(VoiceMusicPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong type, so a
   * layout that drops one of these ids fails here at bind time.
   */
  @UiThread
  public VoiceMusicPlayActivity_ViewBinding(final VoiceMusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView type-checks the view already found instead of searching again.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.voiceSongName = Utils.findRequiredViewAsType(source, R.id.voice_song_name, "field 'voiceSongName'", TextView.class);
    target.voiceSongerName = Utils.findRequiredViewAsType(source, R.id.voice_songer_name, "field 'voiceSongerName'", TextView.class);
    target.voicedown = Utils.findRequiredViewAsType(source, R.id.voicedown, "field 'voicedown'", ImageView.class);
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar2, "field 'seekBar2'", SeekBar.class);
    target.linVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    target.voiceMusicImg = Utils.findRequiredViewAsType(source, R.id.voice_music_img, "field 'voiceMusicImg'", ImageView.class);
    target.alreadyTimeTV = Utils.findRequiredViewAsType(source, R.id.already_time_tv, "field 'alreadyTimeTV'", TextView.class);
    target.voiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_seek_bar, "field 'voiceSeekBar'", SeekBar.class);
    target.musicTimeTV = Utils.findRequiredViewAsType(source, R.id.music_time_tv, "field 'musicTimeTV'", TextView.class);
    // Same steps as for back: find, cast, keep for unbind, and attach a listener that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.music_collect, "field 'musicCollect' and method 'onClick'");
    target.musicCollect = Utils.castView(view, R.id.music_collect, "field 'musicCollect'", ImageView.class);
    viewMusicCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_pro, "field 'musicPro' and method 'onClick'");
    target.musicPro = Utils.castView(view, R.id.music_pro, "field 'musicPro'", ImageView.class);
    viewMusicPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onClick'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    viewMusicPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_next, "field 'musicNext' and method 'onClick'");
    target.musicNext = Utils.castView(view, R.id.music_next, "field 'musicNext'", ImageView.class);
    viewMusicNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_cycle, "field 'musicCycle' and method 'onClick'");
    target.musicCycle = Utils.castView(view, R.id.music_cycle, "field 'musicCycle'", ImageView.class);
    viewMusicCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_order, "field 'musicOrder' and method 'onClick'");
    target.musicOrder = Utils.castView(view, R.id.music_order, "field 'musicOrder'", ImageView.class);
    viewMusicOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_random, "field 'musicRandom' and method 'onClick'");
    target.musicRandom = Utils.castView(view, R.id.music_random, "field 'musicRandom'", ImageView.class);
    viewMusicRandom = view;
    // Every listener passes the clicked view through, and onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceMusicPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null.
    target.back = null;
    target.voiceSongName = null;
    target.voiceSongerName = null;
    target.voicedown = null;
    target.seekBar2 = null;
    target.linVoice = null;
    target.voiceMusicImg = null;
    target.alreadyTimeTV = null;
    target.voiceSeekBar = null;
    target.musicTimeTV = null;
    target.musicCollect = null;
    target.musicPro = null;
    target.musicPlay = null;
    target.musicNext = null;
    target.musicCycle = null;
    target.musicOrder = null;
    target.musicRandom = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMusicCollect.setOnClickListener(null);
    viewMusicCollect = null;
    viewMusicPro.setOnClickListener(null);
    viewMusicPro = null;
    viewMusicPlay.setOnClickListener(null);
    viewMusicPlay = null;
    viewMusicNext.setOnClickListener(null);
    viewMusicNext = null;
    viewMusicCycle.setOnClickListener(null);
    viewMusicCycle = null;
    viewMusicOrder.setOnClickListener(null);
    viewMusicOrder = null;
    viewMusicRandom.setOnClickListener(null);
    viewMusicRandom = null;
  }
}
