/*
 * Turns each ValueAnimator update into a call to AddSceneActivity.access$3700, passing the image
 * view and Action0 captured at construction plus the animator that fired.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.animation.ValueAnimator;
import android.widget.ImageView;


import rx.functions.Action0;

final /* synthetic */ class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
  private final ImageView imageView;
  private final Action0 action;

  private AnimatorUpdateForwarder(ImageView imageView, Action0 action) {
    this.imageView = imageView;
    this.action = action;
  }

  /**
   * Each call builds a new listener bound to the given view and action.
   */
  public static ValueAnimator.AnimatorUpdateListener of(ImageView imageView, Action0 action) {
    return new AnimatorUpdateForwarder(imageView, action);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    AddSceneActivity.access$3700(this.imageView, action, animator);
  }
}
