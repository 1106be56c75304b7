/*
 * After construction, runs the presenter's setupListeners, which chains to DevicePresenter's own
 * setup.
 */
package quanoto;

public final class VelleDexPresenterMembersInjector implements kf.b_2<VelleDexPresenter> {
  public static void injectMembers(VelleDexPresenter instance) {
    instance.setupListeners();
  }
}
