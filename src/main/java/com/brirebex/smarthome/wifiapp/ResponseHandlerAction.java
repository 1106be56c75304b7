/*
 * Action1 that keeps an AppApplication and two strings given at creation. For each emitted value
 * it casts the value to BaseResponse and calls onBindOpenidResponse with both strings, in the
 * order passed to create, followed by that response.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class ResponseHandlerAction implements Action1 {
  private final AppApplication application;
  private final String firstArg;
  private final String secondArg;

  private ResponseHandlerAction(AppApplication application, String firstArg, String secondArg) {
    this.application = application;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  public static Action1 create(AppApplication application, String firstArg,
                                                 String secondArg) {
    return new ResponseHandlerAction(application, firstArg, secondArg);
  }

  @Override
  public void call(Object response) {
    application.onBindOpenidResponse(firstArg, secondArg, (BaseResponse) response);
  }
}
