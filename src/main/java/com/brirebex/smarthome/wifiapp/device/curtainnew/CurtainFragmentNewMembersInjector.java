/*
 * Sets a CurtainFragmentNew's presenter field; DaggerCurtainFragmentNewComponent calls it during
 * inject.
 */
package com.brirebex.smarthome.wifiapp.device.curtainnew;

import app.curtain.CurtainPresenter;

public final class CurtainFragmentNewMembersInjector implements kf.b_2<CurtainFragmentNew> {
  public static void injectPresenter(CurtainFragmentNew instance, CurtainPresenter presenter) {
    instance.presenter = presenter;
  }
}
