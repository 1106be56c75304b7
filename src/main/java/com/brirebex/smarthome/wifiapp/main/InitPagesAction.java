/*
 * Wraps MainActivity.setupViewPager as an Rx Action0 so the pager setup can be scheduled to run
 * later instead of immediately.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action0;

final class InitPagesAction implements Action0 {

  private final MainActivity activity;

  private InitPagesAction(MainActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(MainActivity activity) {
    return new InitPagesAction(activity);
  }

  @Override
  public void call() {
    activity.setupViewPager();
  }

}
