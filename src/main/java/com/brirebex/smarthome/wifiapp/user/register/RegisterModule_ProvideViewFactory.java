package com.brirebex.smarthome.wifiapp.user.register;

public final class RegisterModule_ProvideViewFactory implements a.a.a_2 {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  public RegisterContract.View2 get() {
    RegisterContract.View2 provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2<RegisterContract.View2> create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }
}
