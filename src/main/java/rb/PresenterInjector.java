package rb;

public final class PresenterInjector implements kf.b_2<SensorPmPresenter> {

  public static void inject(SensorPmPresenter instance) {
    instance.setupListeners();
  }
}
