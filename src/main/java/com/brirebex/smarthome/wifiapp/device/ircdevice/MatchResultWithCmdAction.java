/*
 * Like MatchResultAction but also carries an IR code string and an IrCmdModel, passing all six
 * values with the Intent to MeldaDorMatchActivity.setupMatchCmdIntent when invoked as an Rx
 * Action1.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrCmdModel;

import rx.functions.Action1;

final class MatchResultWithCmdAction implements Action1 {
  private final String name;
  private final int type;
  private final String model;
  private final String code;
  private final IrCmdModel cmdModel;
  private final long deviceId;

  private MatchResultWithCmdAction(String name, int type, String model, String code, IrCmdModel cmdModel, long deviceId) {
    this.name = name;
    this.type = type;
    this.model = model;
    this.code = code;
    this.cmdModel = cmdModel;
    this.deviceId = deviceId;
  }

  /**
   * Values are stored as given; cmdModel is kept by reference, so changes made to it before call
   * runs are seen there.
   */
  public static Action1 of(String name, int type, String model, String code, IrCmdModel cmdModel, long deviceId) {
    return new MatchResultWithCmdAction(name, type, model, code, cmdModel, deviceId);
  }

  @Override
  public void call(Object intent) {
    // The argument must be an Intent or the cast throws ClassCastException.
    MeldaDorMatchActivity.setupMatchCmdIntent(this.name, this.type, this.model, this.code, this.cmdModel, this.deviceId, (Intent) intent);
  }
}
