/*
 * Adapts a SelectIrTemplateActivity to an Rx Action1 of Void, so each event calls that activity's
 * openStudy method.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class ConfirmTemplateAction implements Action1<Void> {
  private final SelectIrTemplateActivity activity;

  private ConfirmTemplateAction(SelectIrTemplateActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectIrTemplateActivity activity) {
    return new ConfirmTemplateAction(activity);
  }

  @Override
  public void call(Void p1) {
    // p1 can only be null, since Void has no instances; it is passed to openStudy as is.
    activity.openStudy(p1);
  }
}
