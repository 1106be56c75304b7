/*
 * Deferred step that hands the pager adapter back to MainActivity.setFragmentsAndShow. It keeps
 * strong references to both objects until the action runs.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action0;

final class SelectPageAction implements Action0 {

  private final MainActivity    activity;
  private final MainViewPagerAdapter pagerAdapter;

  private SelectPageAction(MainActivity activity, MainViewPagerAdapter adapter) {
    this.activity  = activity;
    this.pagerAdapter = adapter;
  }

  public static Action0 create(MainActivity activity, MainViewPagerAdapter adapter) {
    return new SelectPageAction(activity, adapter);
  }

  @Override
  public void call() {
      activity.setFragmentsAndShow(pagerAdapter);
  }

}
