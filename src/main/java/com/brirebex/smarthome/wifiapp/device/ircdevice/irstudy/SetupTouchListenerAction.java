package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action0;

/**
 * Lets installSwipeGuard run as a scheduled Action0, holding the activity until it runs.
 */
final class SetupTouchListenerAction implements Action0 {
  private final SelectIrTemplateActivity activity;

  private SetupTouchListenerAction(SelectIrTemplateActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(SelectIrTemplateActivity activity) {
    return new SetupTouchListenerAction(activity);
  }

  @Override
  public void call() {
    activity.installSwipeGuard();
  }
}
