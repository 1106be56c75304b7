/*
 * Stores the given CurtainPresenter into the activity's presenter field. The component calls this
 * with each newly built presenter.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import talberio.CurtainPresenter;

import inject.MembersInjector;

public final class TalbeRioActivity_MembersInjector implements MembersInjector<TalbeRioActivity> {
  public static void injectPresenter(TalbeRioActivity instance, CurtainPresenter presenter) {
    instance.presenter = presenter;
  }
}
