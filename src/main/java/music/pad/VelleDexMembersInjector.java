/*
 * Runs the presenter's listener setup on an already constructed instance through a static hook.
 */
package music.pad;

public final class VelleDexMembersInjector implements kf.b_2<VelleDexPresenter> {

  public static void proxy_injectMembers(VelleDexPresenter instance) {
    instance.setupListeners();
  }

}
