/*
 * Sets a presenter directly into the activity's package-visible field during injection.
 */
package com.brirebex.smarthome.wifiapp.order.expire;

import di.inject.MembersInjector;

public final class ExpireActivityMembersInjector implements MembersInjector<NBExpireListActivity> {
  public static void injectPresenter(NBExpireListActivity instance, ExpirePresenter presenter) {
    instance.presenter = presenter;
  }
}
