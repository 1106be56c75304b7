/*
 * Shared stateless supplier for the open command: each call builds a new Command for the
 * CurtainFunction.WORK1 stream with value "1", which the fragment maps to the open state.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainFunction;

import rx.functions.Func0;

final class OpenCommandSupplier implements Func0 {
  private static final OpenCommandSupplier INSTANCE = new OpenCommandSupplier();

  private OpenCommandSupplier() {
  }

  @Override
  public java.lang.Object call() {
    return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "1");
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }
}
