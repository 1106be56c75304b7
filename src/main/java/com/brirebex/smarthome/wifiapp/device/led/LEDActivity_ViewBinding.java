/*
 * Binds LEDActivity's view fields. The constructor looks up each required view by id in source and
 * casts it into the matching target field. unbind later clears those fields and the target
 * reference. ButterKnife.bind in onCreate creates this binding.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

import ssh.aar.tuya.view.WhiteBrightPicker;

public class LEDActivity_ViewBinding implements Unbinder {
  private LEDActivity target;

  @UiThread
  public LEDActivity_ViewBinding(LEDActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup fail with a message naming the
    // field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", WhiteBrightPicker.class);
    target.valSeek = Utils.findRequiredViewAsType(source, R.id.valSeek, "field 'valSeek'", SeekBar.class);
    target.valSeekTv = Utils.findRequiredViewAsType(source, R.id.valSeekTv, "field 'valSeekTv'", TextView.class);
    target.powerIv = Utils.findRequiredViewAsType(source, R.id.powerIv, "field 'powerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LEDActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.picker = null;
    target.valSeek = null;
    target.valSeekTv = null;
    target.powerIv = null;
  }
}
