package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Func1;

/**
 * Despite its name, the field holds a SideIndexBar, which builds index entities from each emitted
 * List.
 */
final class BrandListMapper implements Func1 {
  private final SideIndexBar presenter;

  private BrandListMapper(SideIndexBar presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(SideIndexBar presenter) {
    return new BrandListMapper(presenter);
  }

  @Override
  public Object call(Object o) {
    return presenter.buildIndexEntities((List) o);
  }
}
