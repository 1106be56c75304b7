/*
 * Connects VelleDexPlayActivityNew to the views of an inflated layout using Butter Knife. The
 * constructor looks up views by id into fifteen activity fields and attaches a debounced click
 * listener to nine views, each forwarding to the activity's single onClick(View). Each clickable
 * view is also kept in one of the view fields so unbind can later detach its listener. unbind
 * reverses the constructor: it drops the target, nulls every field it set and removes every
 * listener, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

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

public class VelleDexPlayActivityNew_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private VelleDexPlayActivityNew target;

  /**
   * Each view field holds a clickable view only so unbind can remove its listener; nothing else
   * here reads them.
   */
  private View view2131362003;

  private View view2131364135;

  private View view2131364865;

  private View view2131364867;

  private View view2131363470;

  private View view2131363117;

  private View view2131363517;

  private View view2131364202;

  private View view2131363468;

  /**
   * Every lookup must succeed. Butter Knife throws an IllegalStateException naming the field if an
   * id is missing from source, and castView throws if the view has another type, so the layout
   * must contain all seventeen ids used here.
   */
  @UiThread
  public VelleDexPlayActivityNew_ViewBinding(VelleDexPlayActivityNew target, View source) {
    this.target = target;

    View view;
    // One local is reused for each lookup that also needs a listener; the found view is stored in
    // its field before the listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131362003 = view;
    // Listeners capture target, so the views keep the activity reachable until unbind clears them.
    // The debounce lets one click through and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, passing the clicked view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music_settingIcon, "field 'settingIconIv' and method 'onClick'");
    target.settingIconIv = Utils.castView(view, R.id.img_music_settingIcon, "field 'settingIconIv'", ImageView.class);
    view2131364135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are bound in one step with findRequiredViewAsType, which combines the
    // lookup and the cast.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'voiceProgress'", HalfProgress.class);
    target.songNameTV = Utils.findRequiredViewAsType(source, R.id.txt_music_songName, "field 'songNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voicedown, "field 'voicedown' and method 'onClick'");
    target.voicedown = Utils.castView(view, R.id.voicedown, "field 'voicedown'", ImageView.class);
    view2131364865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceup, "field 'voiceup' and method 'onClick'");
    target.voiceup = Utils.castView(view, R.id.voiceup, "field 'voiceup'", ImageView.class);
    view2131364867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicplay, "field 'musicplay' and method 'onClick'");
    target.musicplay = Utils.castView(view, R.id.musicplay, "field 'musicplay'", ImageView.class);
    view2131363470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastmusic, "field 'lastmusic' and method 'onClick'");
    target.lastmusic = Utils.castView(view, R.id.lastmusic, "field 'lastmusic'", ImageView.class);
    view2131363117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextmusic, "field 'nextmusic' and method 'onClick'");
    target.nextmusic = Utils.castView(view, R.id.nextmusic, "field 'nextmusic'", ImageView.class);
    view2131363517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alreadyTimeTV = Utils.findRequiredViewAsType(source, R.id.already_time, "field 'alreadyTimeTV'", TextView.class);
    target.musicTimeTV = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'musicTimeTV'", TextView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'musicProgress'", SeekBar.class);
    target.songmodeIV = Utils.findRequiredViewAsType(source, R.id.img_music_songmode, "field 'songmodeIV'", ImageView.class);
    target.songmodeTV = Utils.findRequiredViewAsType(source, R.id.txt_music_songmode, "field 'songmodeTV'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    // songModeLL and musicListLL are only click targets. The activity gets no field for them, so
    // unbind has only their listeners to remove.
    view = Utils.findRequiredView(source, R.id.songModeLL, "method 'onClick'");
    view2131364202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.musicListLL, "method 'onClick'");
    view2131363468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Annotated CallSuper, so a subclass overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    VelleDexPlayActivityNew target = this.target;
    // A second unbind fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.back = null;
    target.settingIconIv = null;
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

    // Removing each listener drops the anonymous class that captured the activity; the view
    // reference itself is then released.
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
    view2131364135.setOnClickListener(null);
    view2131364135 = null;
    view2131364865.setOnClickListener(null);
    view2131364865 = null;
    view2131364867.setOnClickListener(null);
    view2131364867 = null;
    view2131363470.setOnClickListener(null);
    view2131363470 = null;
    view2131363117.setOnClickListener(null);
    view2131363117 = null;
    view2131363517.setOnClickListener(null);
    view2131363517 = null;
    view2131364202.setOnClickListener(null);
    view2131364202 = null;
    view2131363468.setOnClickListener(null);
    view2131363468 = null;
  }
}
