/*
 * Success callback for the log request: it casts each emitted item to GetDeviceStreamsLogsResponse
 * and hands it to the presenter, so an item of any other type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import rx.functions.Action1;

final class LogsResponseAction implements Action1 {
  private final SensorTempPresenter presenter;

  private LogsResponseAction(SensorTempPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SensorTempPresenter presenter) {
    return new LogsResponseAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.handleLogsResponse((GetDeviceStreamsLogsResponse) o);
  }
}
