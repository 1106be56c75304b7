/*
 * Returns the sub module's view for BrasaTiaSubComponentImpl and throws NullPointerException when
 * getView returns null.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import lf.b_2;
import dagger.internal.Preconditions;

import brasatia.BrasaTiaSubView;

public final class BrasaTiaSubViewProvider implements b_2<BrasaTiaSubView> {
  public static BrasaTiaSubView provideView(BrasaTiaSubModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
