package com.brirebex.smarthome.wifiapp.smartlink;

import com.net.client.core.Request;
import com.net.client.core.Response;
import com.net.client.core.ResponseListener;

import rx.Subscriber;

/**
 * Bridges a network ResponseListener to an RxJava subscriber by holding the subscriber together
 * with the Request it belongs to.
 */
final class SubscriptionErrorAction implements ResponseListener {
  private final Subscriber subscriber;
  private final Request callback;

  private SubscriptionErrorAction(Subscriber subscriber, Request callback) {
    this.subscriber = subscriber;
    this.callback = callback;
  }

  public static ResponseListener create(Subscriber subscriber, Request callback) {
    return new SubscriptionErrorAction(subscriber, callback);
  }

  /**
   * Each response is passed on as received, together with the stored subscriber and request, to
   * BindDeviceWifiSmartlinkActivity.access$3500, and nothing inspects it here first.
   */
  @Override public void onResponse(Response errorInfo) {
    BindDeviceWifiSmartlinkActivity.access$3500(subscriber, callback, errorInfo);
  }
}
