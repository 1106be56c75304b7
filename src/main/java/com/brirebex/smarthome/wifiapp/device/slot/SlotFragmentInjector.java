/*
 * Assigns a ready SlotPresenter to a SlotFragment's package-private field; SlotComponent calls it
 * during injection.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import app.device.slot.SlotPresenter;

import dagger.MembersInjector;

public final class SlotFragmentInjector implements kf.b_2<SlotFragment> {
  public static void injectMSlotPresenter(SlotFragment instance, SlotPresenter mSlotPresenter) {
    instance.slotPresenter = mSlotPresenter;
  }
}
