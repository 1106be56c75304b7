/*
 * Assigns and clears the three @BindView fields of BrasaTiaGatewayActivity. The constructor looks
 * up each id in the source view and casts it. unbind nulls the fields and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class BrasaTiaGatewayActivity_ViewBinding implements Unbinder {
  private BrasaTiaGatewayActivity target;

  @UiThread
  public BrasaTiaGatewayActivity_ViewBinding(BrasaTiaGatewayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or its view has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.sendBgIv = Utils.findRequiredViewAsType(source, R.id.sendBgIv, "field 'sendBgIv'", ImageView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrasaTiaGatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.sendBgIv = null;
    target.sendTv = null;
  }
}
