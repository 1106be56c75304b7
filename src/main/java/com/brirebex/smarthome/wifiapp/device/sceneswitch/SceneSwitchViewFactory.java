package com.brirebex.smarthome.wifiapp.device.sceneswitch;

public final class SceneSwitchViewFactory implements a.a.a_2 {
  private final SceneSwitchModule module;

  public SceneSwitchViewFactory(SceneSwitchModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.a.a_2<SceneSwitchResponseParser.SceneSwitchView> create(SceneSwitchModule module) {
    return new SceneSwitchViewFactory(module);
  }

  /**
   * Reads the view from the module on every call. A null view throws here instead of reaching the
   * presenter.
   */
  public SceneSwitchResponseParser.SceneSwitchView get() {
    SceneSwitchResponseParser.SceneSwitchView provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object b() {
    return get();
  }
}
