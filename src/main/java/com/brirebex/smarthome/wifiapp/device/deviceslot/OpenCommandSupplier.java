/*
 * Produces the control command that switches the plug socket on. It targets the PLUGSEAT1 stream
 * and uses the value "1". One stateless instance is shared by all callers.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.device.stream.SocketStream;

import rx.functions.Func0;

final class OpenCommandSupplier implements Func0<DeviceControlRequest.Command> {
  private static final OpenCommandSupplier INSTANCE = new OpenCommandSupplier();

  private OpenCommandSupplier() {}

  public static Func0<DeviceControlRequest.Command> getInstance() {
    return INSTANCE;
  }

  @Override
  public DeviceControlRequest.Command call() {
    // A new Command object is built on every call, so two requests never share the same command
    // object.
    return new DeviceControlRequest.Command(SocketStream.PLUGSEAT1.streamid(), "1");//1：打开插座，2：关闭插座
  }
}
