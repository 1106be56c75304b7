/*
 * Runs the listener setup of a built SensorPmPresenter through one static call.
 */
package rb;

public final class PresenterInjector {

  public static void inject(SensorPmPresenter instance) {
    instance.setupListeners();
  }
}
