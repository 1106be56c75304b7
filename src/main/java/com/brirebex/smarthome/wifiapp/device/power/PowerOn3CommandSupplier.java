/*
 * Supplies the control command that sets stream POWER3 to "1", through one shared, stateless
 * instance exposed as an RxJava Func0.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class PowerOn3CommandSupplier implements Func0 {

  private static final PowerOn3CommandSupplier INSTANCE = new PowerOn3CommandSupplier();

  private PowerOn3CommandSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // The "1" sent here is the value isPower3On in PowerSlotPresenter treats as on.
    return new DeviceControlRequest.Command(PowerStream.POWER3.streamid(), "1");
  }
}
