/*
 * Returns the module's view and throws NullPointerException with the provides message when the
 * module holds a null view.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import dagger.internal.Preconditions;
import lyjcontract.LyjView;

public final class LyjViewFactory implements lf.b_2<LyjView> {
  public static LyjView provideView(LyjModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
