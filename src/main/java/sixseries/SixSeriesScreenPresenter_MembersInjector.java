/*
 * Runs the presenter's setupListeners once an instance has been injected.
 */
package sixseries;

public final class SixSeriesScreenPresenter_MembersInjector {

  public static void injectSetupListeners(SixSeriesScreenPresenter instance) {
    instance.setupListeners();
  }
}
