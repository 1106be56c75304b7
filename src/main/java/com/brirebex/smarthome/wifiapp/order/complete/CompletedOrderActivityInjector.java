/*
 * Lets the component assign the presenter into the activity's package-private field from the same
 * package.
 */
package com.brirebex.smarthome.wifiapp.order.complete;

import lf.b_2;

public final class CompletedOrderActivityInjector
    implements b_2<CompletedOrderActivity> {

  public static void setCardPackPresenter(CompletedOrderActivity instance,
      CardPackPresenter cardPackPresenter) {
    instance.cardPackPresenter = cardPackPresenter;
  }
}
