/*
 * Shared stateless supplier for the close command: each call builds a new Command for the
 * CurtainFunction.WORK1 stream with value "2", the same value the fragment maps to the closed
 * state.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainFunction;

import rx.functions.Func0;

final class CloseCommandSupplier implements Func0 {
  private static final CloseCommandSupplier INSTANCE = new CloseCommandSupplier();

  private CloseCommandSupplier() {
  }

  @Override
  public java.lang.Object call() {
    return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "2");
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }
}
