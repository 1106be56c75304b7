package com.brirebex.smarthome.wifiapp.device.sensortemp;

/**
 * Reads the module's deviceKey on every call. A null key fails here with NullPointerException.
 */
public final class ProvideNameFactory implements a.a.a_2<String> {
  private final SensorTempPresenterModule module;

  public ProvideNameFactory(SensorTempPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public static a.a.a_2<String> create(SensorTempPresenterModule module) {
    return new ProvideNameFactory(module);
  }

  @Override
  public String b() {
    String provided = module.getName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
