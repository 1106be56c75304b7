/*
 * Builds a ModifyPwdPresenter and stores it in ModifyPwdActivity through the
 * ModifyPwdActivityInjector interface. Callers set both the ModifyPwdModule and the AppComponent2
 * on the Builder before calling build. Each inject call then creates a new presenter from the app
 * component's cached API service and the view provided by the module.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

import app.modify.ModifyPwdActivityInjector;
import app.modify.ModifyPwdModule;
import app.modify.ModifyPwdModuleProvideViewFactory;
import app.modify.ModifyPwdPresenter;

// Injects a freshly built ModifyPwdPresenter into ModifyPwdActivity.
public final class ModifyPwdActivityComponent implements ModifyPwdActivityInjector {
  private AppComponent2 appComponent;
  private ModifyPwdModule modifyPwdModule;

  private ModifyPwdActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A null API service from the app component raises NullPointerException with the message below.
   * Unlike the login presenter, no further dependency is passed.
   */
  private ModifyPwdPresenter getModifyPwdPresenter() {
    return new ModifyPwdPresenter(
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        ModifyPwdModuleProvideViewFactory.provideView(modifyPwdModule));
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
    this.modifyPwdModule = builder.modifyPwdModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity activity) {
    ModifyPwdActivity_MembersInjector.injectMembers(activity, getModifyPwdPresenter());
    return activity;
  }

  @Override
  public void inject(ModifyPwdActivity activity) {
    injectModifyPwdActivity(activity);
  }

  public static final class Builder {
    private ModifyPwdModule modifyPwdModule;
    private AppComponent2 appComponent;

    /**
     * Throws IllegalStateException naming whichever of the two required values was never set; the
     * module is checked first.
     */
    public ModifyPwdActivityInjector build() {
      if (modifyPwdModule == null) {
        throw new IllegalStateException(ModifyPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new ModifyPwdActivityComponent(this);
    }

    private Builder() {}

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null is rejected here, so the null checks in build only catch setters that were never
     * called.
     */
    public Builder setModifyPwdModule(ModifyPwdModule modifyPwdModule) {
      this.modifyPwdModule = Preconditions.checkNotNull(modifyPwdModule);
      return this;
    }
  }
}
