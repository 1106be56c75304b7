/*
 * Looks up the play activity's views by id in the source view, casts each one to its field type
 * and assigns it, so a missing id or a wrong view type fails during binding. Eight views, two of
 * them without a field, get a debouncing click listener that forwards to target.onClick. Those
 * views are kept so that unbind can detach the listeners. unbind nulls the activity's view fields
 * and the kept views, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.HalfProgress;

import rsd.main.lib.R;

public class VelleDexPlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here means the bindings were already released.
   */
  private VelleDexPlayActivity target;

  /**
   * These eight references exist only so that unbind can remove the click listeners set here.
   */
  private View viewBack;

  private View viewVoiceDown;

  private View viewVoiceUp;

  private View viewMusicPlay;

  private View viewLastMusic;

  private View viewNextMusic;

  private View viewSongMode;

  private View viewMusicList;

  @UiThread
  public VelleDexPlayActivity_ViewBinding(final VelleDexPlayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error if the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the next main-thread pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarded click lands in the same onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", HalfProgress.class);
    target.songNameTV = Utils.findRequiredViewAsType(source, R.id.songnameTV, "field 'songNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voicedown, "field 'voicedown' and method 'onClick'");
    target.voicedown = Utils.castView(view, R.id.voicedown, "field 'voicedown'", ImageView.class);
    viewVoiceDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceup, "field 'voiceup' and method 'onClick'");
    target.voiceup = Utils.castView(view, R.id.voiceup, "field 'voiceup'", ImageView.class);
    viewVoiceUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicplay, "field 'musicplay' and method 'onClick'");
    target.musicplay = Utils.castView(view, R.id.musicplay, "field 'musicplay'", ImageView.class);
    viewMusicPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastmusic, "field 'lastmusic' and method 'onClick'");
    target.lastmusic = Utils.castView(view, R.id.lastmusic, "field 'lastmusic'", ImageView.class);
    viewLastMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmusic, "field 'nextmusic' and method 'onClick'");
    target.nextmusic = Utils.castView(view, R.id.nextmusic, "field 'nextmusic'", ImageView.class);
    viewNextMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alreadyTimeTV = Utils.findRequiredViewAsType(source, R.id.alreadyTimeTV, "field 'alreadyTimeTV'", TextView.class);
    target.musicTimeTV = Utils.findRequiredViewAsType(source, R.id.musicTimeTV, "field 'musicTimeTV'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'musicProgress'", SeekBar.class);
    target.songmodeIV = Utils.findRequiredViewAsType(source, R.id.songmodeIV, "field 'songmodeIV'", ImageView.class);
    target.songmodeTV = Utils.findRequiredViewAsType(source, R.id.songmodeTV, "field 'songmodeTV'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    // songmodeLayout and musiclist have no field in the activity; only their click listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.songmodeLayout, "method 'onClick'");
    viewSongMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musiclist, "method 'onClick'");
    viewMusicList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VelleDexPlayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's view references, so touching a view field after
    // this throws a NullPointerException.
    target.back = null;
    target.voiceProgress = null;
    target.songNameTV = null;
    target.voicedown = null;
    target.voiceup = null;
    target.musicplay = null;
    target.lastmusic = null;
    target.nextmusic = null;
    target.alreadyTimeTV = null;
    target.musicTimeTV = null;
    target.musicProgress = null;
    target.songmodeIV = null;
    target.songmodeTV = null;
    target.background = null;

    // Removing each listener breaks the link from the view back to the activity through
    // target.onClick.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoiceDown.setOnClickListener(null);
    viewVoiceDown = null;
    viewVoiceUp.setOnClickListener(null);
    viewVoiceUp = null;
    viewMusicPlay.setOnClickListener(null);
    viewMusicPlay = null;
    viewLastMusic.setOnClickListener(null);
    viewLastMusic = null;
    viewNextMusic.setOnClickListener(null);
    viewNextMusic = null;
    viewSongMode.setOnClickListener(null);
    viewSongMode = null;
    viewMusicList.setOnClickListener(null);
    viewMusicList = null;
  }
}
