/*
 * Action0 bound at creation to one AppApplication; each call runs that application's
 * initYsLibrary, and create is the only way to obtain one.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action0;

final class ApplicationPauseAction implements Action0 {
  private final AppApplication application;

  private ApplicationPauseAction(AppApplication application) {
    this.application = application;
  }

  public static Action0 create(AppApplication application) {
    return new ApplicationPauseAction(application);
  }

  @Override
  public void call() {
    application.initYsLibrary();
  }
}
