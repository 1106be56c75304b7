/*
 * Action1 that takes a result value, casts it to BaseResponse and passes it to
 * AddSceneActivity.onSceneSaved. A result of any other type fails with ClassCastException before
 * the activity sees it.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class AddSceneResponseAction implements Action1 {
  private final AddSceneActivity activity;

  private AddSceneResponseAction(AddSceneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object response) {
    activity.onSceneSaved((BaseResponse) response);
  }

  public static Action1 create(AddSceneActivity activity) {
    return new AddSceneResponseAction(activity);
  }
}
