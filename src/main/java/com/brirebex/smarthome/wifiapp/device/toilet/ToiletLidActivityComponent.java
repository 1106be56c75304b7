/*
 * Builds a ToiletLidPresenter and stores it in a ToiletLidActivity. The Builder collects a
 * ToiletLidModule and an AppComponent, and build refuses to finish without either one.
 * injectMembers then creates the presenter from the module's feed id, UUID and view plus three
 * services taken from the AppComponent, runs the presenter's own member injection, and assigns the
 * presenter to the activity. Each injectMembers call makes a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import app.di.AppComponent;
import app.toilet.ToiletLidMembersInjector;
import app.toilet.ToiletLidPresenter;
import app.toilet.ToiletLidPresenter_Factory;
import app.toilet.ToiletLidPresenter_MembersInjector;
import dagger.internal.Preconditions;

public final class ToiletLidActivityComponent implements ToiletLidMembersInjector {
  private AppComponent dependencies;

  private ToiletLidModule module;

  private ToiletLidActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.module = builder.module;
    this.dependencies = builder.dependencies;
  }

  /**
   * Arguments follow the factory's order: feed id, UUID, the two cached API services, session
   * manager, view. Every value except the primitive feed id is null-checked, so a null from the
   * module or the AppComponent throws NullPointerException here instead of reaching the presenter.
   */
  private ToiletLidPresenter createPresenter() {
    return injectToiletLidPresenter(
        ToiletLidPresenter_Factory.newInstance(
            module.provideFeedId(),
            ToiletLidModule_ProvideUUIDFactory.provideUUID(module),
            Preconditions.checkNotNull(
                dependencies.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                dependencies.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            ToiletLidModule_ProvideViewFactory.provideView(module)));
  }

  private ToiletLidActivity injectActivity(ToiletLidActivity instance) {
    ToiletLidActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private ToiletLidPresenter injectToiletLidPresenter(ToiletLidPresenter instance) {
    ToiletLidPresenter_MembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void injectMembers(ToiletLidActivity activity) {
    // Injecting the same activity twice replaces its presenter with a newly built one.
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent dependencies;

    private ToiletLidModule module;

    private Builder() {
    }

    /**
     * The setters already reject null, so a failure here only means that setter was never called
     * before build.
     */
    public ToiletLidMembersInjector build() {
      if (module == null) {
        throw new IllegalStateException(ToiletLidModule.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ToiletLidActivityComponent(this);
    }

    public Builder module(ToiletLidModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
