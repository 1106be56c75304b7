package com.brirebex.smarthome.wifiapp.device.brasatia;

import lf.b_2;

import brasatia.BrasaTiaSubPresenter;

/**
 * Static helper used by BrasaTiaSubComponentImpl to hand the built presenter to the activity.
 */
public final class BrasaTiaSubActivityInjector implements b_2<BrasaTiaSubActivity> {
  public static void injectPresenter(BrasaTiaSubActivity instance, BrasaTiaSubPresenter presenter) {
    // Overwrites any presenter set earlier, so injecting the same activity twice leaves it holding
    // the newer presenter.
    instance.controller = presenter;
  }
}
