/*
 * Shared stateless supplier for the pause command: each call builds a new Command for the
 * CurtainFunction.WORK1 stream with value "3", which the fragment maps to the paused state.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.CurtainFunction;

import rx.functions.Func0;

final class PauseCommandSupplier implements Func0 {
  private static final PauseCommandSupplier INSTANCE = new PauseCommandSupplier();

  private PauseCommandSupplier() {
  }

  @Override
  public java.lang.Object call() {
    return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "3");
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }
}
