package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps each emitted List to index entities through the SideIndexBar it holds.
 */
final class BrandListMapper implements Func1 {
  private final SideIndexBar indexBar;

  private BrandListMapper(SideIndexBar indexBar) {
    this.indexBar = indexBar;
  }

  public static Func1 create(SideIndexBar indexBar) {
    return new BrandListMapper(indexBar);
  }

  @Override
  public Object call(Object o) {
    return indexBar.buildIndexEntities((List) o);
  }
}
