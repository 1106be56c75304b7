/*
 * Writes the given presenter straight into LyjFragment's package-private presenter field; nothing
 * else on the fragment is touched.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import lyjcontract.LyjPresenter;

public final class LyjFragmentMembersInjector implements kf.b_2<LyjFragment> {

  public static void injectPresenter(LyjFragment instance, LyjPresenter presenter) {
    instance.presenter = presenter;
  }
}
