/*
 * Puts off ControlCenterZigbeePresenter.getStateText until call time as an RxJava Func0<String>;
 * the value is fixed at creation, and the text is worked out again on every call.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Func0;

final class ValueSupplier implements Func0<String> {
  private final String value;

  private ValueSupplier(String value) {
    this.value = value;
  }

  public static Func0<String> create(String value) {
    return new ValueSupplier(value);
  }

  @Override
  public java.lang.String call() {
    return ControlCenterZigbeePresenter.getStateText(value);
  }
}
