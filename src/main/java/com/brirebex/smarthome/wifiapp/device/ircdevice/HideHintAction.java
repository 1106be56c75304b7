/*
 * Rx Action0 that hides the hint of a SideIndexBar, which schedules it after each touch ends and
 * after each scrollToLetter call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action0;

final class HideHintAction implements Action0 {
  private final SideIndexBar sideIndexBar;

  private HideHintAction(SideIndexBar sideIndexBar) {
    this.sideIndexBar = sideIndexBar;
  }

  public static Action0 of(SideIndexBar sideIndexBar) {
    return new HideHintAction(sideIndexBar);
  }

  @Override
  public void call() {
    sideIndexBar.hideHint();
  }
}
