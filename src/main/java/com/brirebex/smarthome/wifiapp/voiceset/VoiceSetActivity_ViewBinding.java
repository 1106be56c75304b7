/*
 * Connects the annotated fields of VoiceSetActivity to views found in a source view and sends
 * clicks on twelve views to its onClick. Each clickable view is kept in its own field so that
 * unbind can detach its listener later. unbind nulls every bound activity field and can run only
 * once.
 */
package com.brirebex.smarthome.wifiapp.voiceset;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VoiceSetActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; they are
   * named as they stand.
   */
  private View view2131363178;
  private View view2131364924;
  private View view2131364834;
  private View view2131364835;
  private View view2131364833;
  private View view2131363146;
  private View view2131363145;
  private View view2131364861;
  private View view2131364853;
  private View view2131364862;
  private View view2131364863;
  private View view2131364864;

  /**
   * findRequiredView throws with the given description in its message when the id is absent from
   * source, and castView checks the view's type before assigning the field.
   */
  @UiThread
  public VoiceSetActivity_ViewBinding(final VoiceSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'llDeviceName' and method 'onClick'");
    target.llDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'llDeviceName'", LinearLayout.class);
    view2131363178 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding a click to
    // target.onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_set_lin, "field 'wifi_set_lin' and method 'onClick'");
    target.wifi_set_lin = Utils.castView(view, R.id.wifi_set_lin, "field 'wifi_set_lin'", LinearLayout.class);
    view2131364924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are bound without a click listener.
    target.voice_device_name = Utils.findRequiredViewAsType(source, R.id.voice_device_name, "field 'voice_device_name'", TextView.class);
    target.voice_device_version = Utils.findRequiredViewAsType(source, R.id.voice_device_version, "field 'voice_device_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn_reboot, "field 'voice_btn_reboot' and method 'onClick'");
    target.voice_btn_reboot = Utils.castView(view, R.id.voice_btn_reboot, "field 'voice_btn_reboot'", Button.class);
    view2131364834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_clearcache, "field 'voice_clearcache' and method 'onClick'");
    target.voice_clearcache = Utils.castView(view, R.id.voice_clearcache, "field 'voice_clearcache'", LinearLayout.class);
    view2131364835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row and the spinner get no click listener here; spinner choices are handled by the
    // listener the activity sets in initViews.
    target.voice_set_irc = Utils.findRequiredViewAsType(source, R.id.voice_set_irc, "field 'voice_set_irc'", LinearLayout.class);
    target.voice_irc_spinner = Utils.findRequiredViewAsType(source, R.id.voice_irc_spinner, "field 'voice_irc_spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.voice_btn_delete, "field 'voice_btn_delete' and method 'onClick'");
    target.voice_btn_delete = Utils.castView(view, R.id.voice_btn_delete, "field 'voice_btn_delete'", Button.class);
    view2131364833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_updata, "field 'voice_updata' and method 'onClick'");
    target.voice_updata = Utils.castView(view, R.id.voice_updata, "field 'voice_updata'", LinearLayout.class);
    view2131364861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_open, "field 'mImageViewLightOpen' and method 'onClick'");
    target.mImageViewLightOpen = Utils.castView(view, R.id.iv_light_open, "field 'mImageViewLightOpen'", ImageView.class);
    view2131363146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_close, "field 'mImageViewLightClose' and method 'onClick'");
    target.mImageViewLightClose = Utils.castView(view, R.id.iv_light_close, "field 'mImageViewLightClose'", ImageView.class);
    view2131363145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound only for clicks, since the activity declares no fields for them.
    view = Utils.findRequiredView(source, R.id.dev_netin, "method 'onClick'");
    view2131364853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_dev_manage, "method 'onClick'");
    view2131364862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_app, "method 'onClick'");
    view2131364863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_all, "method 'onClick'");
    view2131364864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what the activity's applyCommonInfo null check detects after
    // unbinding.
    target.llDeviceName = null;
    target.wifi_set_lin = null;
    target.voice_device_name = null;
    target.voice_device_version = null;
    target.voice_btn_reboot = null;
    target.voice_clearcache = null;
    target.voice_set_irc = null;
    target.voice_irc_spinner = null;
    target.voice_btn_delete = null;
    target.voice_updata = null;
    target.mImageViewLightOpen = null;
    target.mImageViewLightClose = null;

    // Removing each listener drops the reference it holds to target before the stored view is
    // released.
    view2131363178.setOnClickListener(null);
    view2131363178 = null;
    view2131364924.setOnClickListener(null);
    view2131364924 = null;
    view2131364834.setOnClickListener(null);
    view2131364834 = null;
    view2131364835.setOnClickListener(null);
    view2131364835 = null;
    view2131364833.setOnClickListener(null);
    view2131364833 = null;
    view2131364861.setOnClickListener(null);
    view2131364861 = null;
    view2131363146.setOnClickListener(null);
    view2131363146 = null;
    view2131363145.setOnClickListener(null);
    view2131363145 = null;
    view2131364853.setOnClickListener(null);
    view2131364853 = null;
    view2131364862.setOnClickListener(null);
    view2131364862 = null;
    view2131364863.setOnClickListener(null);
    view2131364863 = null;
    view2131364864.setOnClickListener(null);
    view2131364864 = null;
  }
}
