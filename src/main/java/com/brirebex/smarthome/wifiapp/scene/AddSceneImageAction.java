/*
 * Action1 bound to one ImageView at creation. Each emitted event is cast to Void and forwarded
 * with that image to AddSceneActivity.onExpandClick, so every call from one instance refers to the
 * same image.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.widget.ImageView;

import rx.functions.Action1;

final class AddSceneImageAction implements Action1 {
  private final AddSceneActivity activity;
  private final ImageView image;

  private AddSceneImageAction(AddSceneActivity activity, ImageView image) {
    this.activity = activity;
    this.image = image;
  }

  @Override
  public void call(Object event) {
    activity.onExpandClick(image, (Void) event);
  }

  public static Action1 create(AddSceneActivity activity, ImageView image) {
    return new AddSceneImageAction(activity, image);
  }
}
