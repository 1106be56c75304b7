/*
 * Supplies the control command that sets stream POWER3 to "2", through one shared, stateless
 * instance exposed as an RxJava Func0.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.PowerStream;

import rx.functions.Func0;

final class PowerOff3CommandSupplier implements Func0 {

  private static final PowerOff3CommandSupplier INSTANCE = new PowerOff3CommandSupplier();

  private PowerOff3CommandSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    // Every call builds a new Command, so callers never share or mutate the same command object.
    return new DeviceControlRequest.Command(PowerStream.POWER3.streamid(), "2");
  }
}
