/*
 * Stateless shared Action1 that casts each emitted value to BaseResponse and passes it to
 * AppApplication.handleBaseResponse; a value of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BaseResponseAction implements Action1 {
  private static final BaseResponseAction instance = new BaseResponseAction();

  private BaseResponseAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object response) {
    AppApplication.handleBaseResponse((BaseResponse) response);
  }
}
