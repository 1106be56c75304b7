/*
 * Reads the SolleZaView from a SolleZaModule, throwing NullPointerException when it is null, so
 * the presenter never gets a null view.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import dagger.internal.Preconditions;
import solleza.SolleZaView;

public final class SolleZaViewProvider implements lf.b_2<SolleZaView> {

  public static SolleZaView provideView(SolleZaModule instance) {
    return Preconditions.checkNotNull(instance.getView(),"Cannot return null from a non-@Nullable @Provides method");
  }
}
