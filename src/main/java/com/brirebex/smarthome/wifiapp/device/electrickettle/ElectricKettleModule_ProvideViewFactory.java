/*
 * Reads the module's view and throws NullPointerException with a message if it is null, so the
 * component never builds a presenter without a view.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import app.kettle.KettleView;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ElectricKettleModule_ProvideViewFactory implements b_2<KettleView> {
  public static KettleView provideView(ElectricKettleModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
