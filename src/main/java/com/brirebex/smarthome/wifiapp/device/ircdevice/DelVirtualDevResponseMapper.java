/*
 * Pairs each BaseResponse with the DelVirtualDevRequest stored at creation and maps both through
 * IrcDevPresenter.access$3000. Later steps therefore still know which delete request the response
 * answers.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;

import rx.functions.Func1;

final class DelVirtualDevResponseMapper implements Func1 {
  private final DelVirtualDevRequest request;

  private DelVirtualDevResponseMapper(DelVirtualDevRequest request) {
    this.request = request;
  }

  public static Func1 create(DelVirtualDevRequest request) {
    return new DelVirtualDevResponseMapper(request);
  }

  @Override
  public Object call(Object o) {
    return IrcDevPresenter.access$3000(request, (BaseResponse) o);
  }
}
