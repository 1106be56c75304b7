/*
 * After construction, runs the presenter's setupListeners, which chains to DevicePresenter's own
 * setup.
 */
package curtain;

import lf.b_2;

public final class CurtainPresenterMembersInjector implements b_2<CurtainPresenter> {
  public static void injectMembers(CurtainPresenter instance) {
    instance.setupListeners();
  }
}
