/*
 * Binds the music screen's views to the activity's fields and sends clicks on five of them to the
 * activity's single onClick method. The constructor looks up each view by id under the given root
 * and stores it in the activity. It also keeps its own reference to each clickable view. unbind
 * uses those references to remove the listeners and sets the activity's fields to null. It may be
 * called only once.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceMusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VoiceMusicActivity target;

  /**
   * Kept only so that unbind can remove the history tab's click listener. The four view fields
   * below follow the same pattern.
   */
  private View viewHistoryTitle;

  private View viewCollectTitle;

  private View viewPlay;

  private View viewCollect;

  private View viewNext;

  @UiThread
  public VoiceMusicActivity_ViewBinding(VoiceMusicActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceMusicActivity_ViewBinding(final VoiceMusicActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tab_history_tv, "field 'historyTitleTv' and method 'onClick'");
    target.historyTitleTv = Utils.castView(view, R.id.tab_history_tv, "field 'historyTitleTv'", TextView.class);
    viewHistoryTitle = view;
    // The debouncing listener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_collect_tv, "field 'collectTitleTv' and method 'onClick'");
    target.collectTitleTv = Utils.castView(view, R.id.tab_collect_tv, "field 'collectTitleTv'", TextView.class);
    viewCollectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.curNameTv = Utils.findRequiredViewAsType(source, R.id.curNameTv, "field 'curNameTv'", TextView.class);
    target.curTimeTv = Utils.findRequiredViewAsType(source, R.id.curTimeTv, "field 'curTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", Button.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectBtn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.collectBtn, "field 'collectBtn'", Button.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button has no field in the activity, only a click handler, so unbind has nothing to
    // set to null for it.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onClick'");
    viewNext = view;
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
    VoiceMusicActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyTitleTv = null;
    target.collectTitleTv = null;
    target.viewPager = null;
    target.curNameTv = null;
    target.curTimeTv = null;
    target.playBtn = null;
    target.collectBtn = null;

    viewHistoryTitle.setOnClickListener(null);
    viewHistoryTitle = null;
    viewCollectTitle.setOnClickListener(null);
    viewCollectTitle = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
