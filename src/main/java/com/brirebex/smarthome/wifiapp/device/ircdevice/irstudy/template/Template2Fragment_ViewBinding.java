/*
 * Sets and clears the fourteen view fields of Template2Fragment. The constructor looks up each id
 * in the source view and casts it to the field's type; Utils.findRequiredViewAsType throws if an
 * id is missing or has the wrong type, and names the field in its message. unbind sets the same
 * fields to null and may be called once only.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class Template2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private Template2Fragment target;

  @UiThread
  public Template2Fragment_ViewBinding(Template2Fragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mContentTv1 = Utils.findRequiredViewAsType(source, R.id.contentTv1, "field 'mContentTv1'", TextView.class);
    target.mContentTv2 = Utils.findRequiredViewAsType(source, R.id.contentTv2, "field 'mContentTv2'", TextView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mImgCenter = Utils.findRequiredViewAsType(source, R.id.text_view_center, "field 'mImgCenter'", TextView.class);
    target.mImgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'mImgBottom'", ImageView.class);
    target.mContentTv3 = Utils.findRequiredViewAsType(source, R.id.contentTv3, "field 'mContentTv3'", TextView.class);
    target.mContentTv4 = Utils.findRequiredViewAsType(source, R.id.contentTv4, "field 'mContentTv4'", TextView.class);
    target.mContentTv5 = Utils.findRequiredViewAsType(source, R.id.contentTv5, "field 'mContentTv5'", TextView.class);
    target.mIrBtn1 = Utils.findRequiredViewAsType(source, R.id.irBtn1, "field 'mIrBtn1'", TextView.class);
    target.mIrBtn2 = Utils.findRequiredViewAsType(source, R.id.irBtn2, "field 'mIrBtn2'", TextView.class);
    target.mIrBtn3 = Utils.findRequiredViewAsType(source, R.id.irBtn3, "field 'mIrBtn3'", TextView.class);
    target.mIrBtn4 = Utils.findRequiredViewAsType(source, R.id.irBtn4, "field 'mIrBtn4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Template2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call to unbind reaches the
    // IllegalStateException above instead of running again.
    this.target = null;

    target.mContentTv1 = null;
    target.mContentTv2 = null;
    target.mImgTop = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mImgCenter = null;
    target.mImgBottom = null;
    target.mContentTv3 = null;
    target.mContentTv4 = null;
    target.mContentTv5 = null;
    target.mIrBtn1 = null;
    target.mIrBtn2 = null;
    target.mIrBtn3 = null;
    target.mIrBtn4 = null;
  }
}
