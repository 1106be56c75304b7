/*
 * Supplies the view for the presenter from the module on every get(). Switches3Fragment builds the
 * module with itself as the view, so the presenter reports back to that fragment; a null view
 * throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory {
  private final Switches3PresenterModule module;

  public ProvideViewFactory(Switches3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Switches3Contract.View2> create(Switches3PresenterModule module) {
    return new ProvideViewFactory(module);
  }

  public Switches3Contract.View2 get() {
    Switches3Contract.View2 view = module.getView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }
}
