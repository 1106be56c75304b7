package com.brirebex.smarthome.wifiapp.main.mycenter.set;

public final class SettingViewFactory implements a.a.a_2 {
  private final SettingPresenterModule module;

  public SettingViewFactory(SettingPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null view throws here, so the presenter never receives a null view.
   */
  public SettingContract.View2 get() {
    SettingContract.View2 returnValue = module.provideView();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2<SettingContract.View2> create(SettingPresenterModule module) {
    return new SettingViewFactory(module);
  }
}
