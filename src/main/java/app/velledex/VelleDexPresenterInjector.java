/*
 * Calls setupListeners on the presenter it is given, nothing more.
 */
package app.velledex;

public final class VelleDexPresenterInjector implements kf.b_2<VelleDexPresenter> {
  public static void inject(VelleDexPresenter instance) {
    instance.setupListeners();
  }
}
