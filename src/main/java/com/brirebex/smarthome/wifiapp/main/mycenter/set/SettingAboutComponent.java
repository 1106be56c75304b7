package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import about.ActivityModule2;
import about.DoorLockPresenterFactory;
import about.DoorLockPresenterMembersInjector;
import about.MusicPadFragmentModule;

import app.di.AppComponent2;

import lf.d_2;

/**
 * Injects SettingAboutActivity's presenter. It is built through Builder, which requires both
 * modules.
 */
public final class SettingAboutComponent implements ActivityModule2 {
  private AppComponent2 appComponent;

  private DoorLockPresenterMembersInjector activityModule;

  private SettingAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every inject call. Nothing is cached.
   */
  private DoorLockPresenterFactory providePresenter() {
    return new DoorLockPresenterFactory(d_2.c(appComponent.presenterDependency(), "Cannot return null from a non-@Nullable component method"), MusicPadFragmentModule.provide(activityModule));
  }

  /**
   * Copies the builder's values once, so later builder changes do not reach this component.
   */
  private void initialize(final Builder builder) {
    this.appComponent = Builder.getAppComponent(builder);
    this.activityModule = Builder.getActivityModule(builder);
  }

  private SettingAboutActivity injectSettingAboutActivity(SettingAboutActivity instance) {
    SettingAboutActivityMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  /**
   * Only presenter is set; the activity's other fields are left untouched.
   */
  @Override
  public void inject(SettingAboutActivity target) {
    injectSettingAboutActivity(target);
  }

  public static final class Builder {
    private DoorLockPresenterMembersInjector activityModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    static AppComponent2 getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static DoorLockPresenterMembersInjector getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public ActivityModule2 build() {
      // Both setters must be called before build, or an IllegalStateException names the missing
      // type.
      if (activityModule == null) {
        throw new IllegalStateException(DoorLockPresenterMembersInjector.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new SettingAboutComponent(this);
    }

    public Builder activityModule(DoorLockPresenterMembersInjector activityModule) {
      this.activityModule = d_2.b(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = d_2.b(appComponent);
      return this;
    }
  }
}
