/*
 * Hand-written, Dagger-style component that supplies SettingAboutActivity with its presenter. The
 * Builder collects the presenter module and the app component, rejects null at each setter, and
 * build() refuses to continue until both are set. The constructor copies both values out of the
 * builder. Each injectMembers call builds a new SettingPresenter from the scene API and the
 * module's view, then assigns it through the members injector.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;


import app.di.AppComponent2;

import dagger.internal.Preconditions;

public final class SettingAboutComponent implements SettingComponent {
  private AppComponent2 appComponent;

  private SettingPresenterModule activityModule;

  private SettingAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. The scene API comes through
   * appApplication().getAppComponent() rather than from appComponent directly, and a null result
   * raises a NullPointerException with the message shown.
   */
  private SettingPresenter providePresenter() {
    return new SettingPresenter(Preconditions.checkNotNull(appComponent.appApplication().getAppComponent().getSceneApi(), "Cannot return null from a non-@Nullable component method"), activityModule.provideView());
  }

  private void initialize(final Builder builder) {
    this.appComponent = Builder.getAppComponent(builder);
    this.activityModule = Builder.getActivityModule(builder);
  }

  private SettingAboutActivity injectSettingAboutActivity(SettingAboutActivity instance) {
    SettingAboutActivityMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  @Override
  public void injectMembers(SettingAboutActivity target) {
    injectSettingAboutActivity(target);
  }

  public static final class Builder {
    private SettingPresenterModule activityModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    static AppComponent2 getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static SettingPresenterModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    /**
     * The two setters may be called in any order; only here is it checked that both were called.
     */
    public SettingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(SettingPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new SettingAboutComponent(this);
    }

    public Builder activityModule(SettingPresenterModule activityModule) {
      // checkNotNull rejects null right away, before build() runs its own checks.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
