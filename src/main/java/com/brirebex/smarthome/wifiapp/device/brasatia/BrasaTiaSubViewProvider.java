package com.brirebex.smarthome.wifiapp.device.brasatia;

import lf.b_2;
import lf.d_2;

import brasatia.BrasaTiaSubView;

/**
 * Static helper; the sub component passes the module's view through it as the presenter's last
 * constructor argument.
 */
public final class BrasaTiaSubViewProvider implements b_2<BrasaTiaSubView> {
  public static BrasaTiaSubView provideView(BrasaTiaSubModule instance) {
    return d_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
