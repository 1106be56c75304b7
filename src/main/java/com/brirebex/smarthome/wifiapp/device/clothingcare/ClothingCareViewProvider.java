/*
 * Returns the module's IrStudyView for the component and throws NullPointerException when getView
 * returns null, so the presenter always gets a view.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import lf.b_2;
import dagger.internal.Preconditions;

import app.meldador.view.IrStudyView;

public final class ClothingCareViewProvider implements b_2<IrStudyView> {
  public static IrStudyView provideView(ClothingCareViewModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
