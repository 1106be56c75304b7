/*
 * Exposes the static Template2Fragment.drawBackground as one shared, stateless RxJava Action3 that
 * serves every caller.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import rx.functions.Action3;

final class DrawBackgroundAction implements Action3 {

  private static final DrawBackgroundAction INSTANCE = new DrawBackgroundAction();

  private DrawBackgroundAction() {
    // Prevent instantiation
  }

  public static Action3 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object v, Object canvas, Object drawable) {
    // Arguments must arrive in view, canvas, drawable order, or the casts fail with
    // ClassCastException.
    Template2Fragment.drawBackground((View) v, (Canvas) canvas, (Drawable) drawable);
  }
}
