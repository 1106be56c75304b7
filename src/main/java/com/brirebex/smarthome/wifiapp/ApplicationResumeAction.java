/*
 * Action0 bound at creation to one AppApplication; each call runs that application's
 * initThirdParty, and create is the only way to obtain one.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action0;

final class ApplicationResumeAction implements Action0 {
  private final AppApplication application;

  private ApplicationResumeAction(AppApplication application) {
    this.application = application;
  }

  public static Action0 create(AppApplication application) {
    return new ApplicationResumeAction(application);
  }

  @Override
  public void call() {
    application.initThirdParty();
  }
}
