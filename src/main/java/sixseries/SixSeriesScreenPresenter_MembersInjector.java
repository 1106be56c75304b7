package sixseries;

public final class SixSeriesScreenPresenter_MembersInjector implements kf.b_2<SixSeriesScreenPresenter> {

  public static void injectSetupListeners(SixSeriesScreenPresenter instance) {
    instance.setupListeners();
  }
}
