package app.meldador;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import inject.MembersInjector;

public final class MeldaDorPresenter_MembersInjector implements MembersInjector<MeldaDorPresenter> {

  /**
   * Sets model, which every request in MeldaDorPresenter goes through.
   */
  public static void injectModel(MeldaDorPresenter instance, IrcDevPresenter model) {
    instance.model = model;
  }
}
