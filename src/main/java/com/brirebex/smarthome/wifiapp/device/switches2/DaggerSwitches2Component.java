/*
 * Builds a SwitchesPresenter for a Switches2Fragment from a Switches4Module and an AppComponent,
 * then hands it to the fragment. The Builder must receive both dependencies before build() will
 * succeed. Each inject() call creates a fresh presenter from two sources: the feed id, UUID and
 * view come from the module, while two API services and the session manager come from the
 * AppComponent. It then runs member injection on the presenter and stores it in the fragment's
 * presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import app.di.AppComponent;
import app.switches.presenter.SwitchesPresenter;
import app.switches.presenter.SwitchesPresenterFactory;
import app.switches.presenter.SwitchesPresenterInjector;

import com.brirebex.smarthome.wifiapp.device.switches4.FeedIdFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Module;
import com.brirebex.smarthome.wifiapp.device.switches4.UuidFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.ViewFactory;

import dagger.internal.Preconditions;

public final class DaggerSwitches2Component {
  /**
   * Supplies the cached API services and the session manager, which are fetched again on every
   * presenter creation rather than kept here.
   */
  private AppComponent presenterDependency;

  private Switches4Module module;

  private DaggerSwitches2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's references as they are; build() has already rejected any that were never
   * set.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.presenterDependency = builder.presenterDependency;
  }

  public void inject(Switches2Fragment fragment) {
    injectFragment(fragment);
  }

  private Switches2Fragment injectFragment(Switches2Fragment instance) {
    Switches2Fragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * A new presenter is built on each call, so every inject() gives the fragment its own instance;
   * a null from any AppComponent getter throws with the message shown.
   */
  private SwitchesPresenter createPresenter() {
    return injectPresenter(
        SwitchesPresenterFactory.create(
            FeedIdFactory.provideFeedId(module),
            UuidFactory.provideUUID(module),
            Preconditions.checkNotNull(
                presenterDependency.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                presenterDependency.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                presenterDependency.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            ViewFactory.provideView(module)));
  }

  /**
   * Member injection runs only after the factory has constructed the presenter, so the constructor
   * runs before these members are set.
   */
  private SwitchesPresenter injectPresenter(SwitchesPresenter instance) {
    SwitchesPresenterInjector.injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private Switches4Module module;

    private AppComponent presenterDependency;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class when a setter was never called; the
     * module is checked before the AppComponent.
     */
    public DaggerSwitches2Component build() {
      if (module == null) {
        throw new IllegalStateException(Switches4Module.class.getCanonicalName() + " must be set");
      }
      if (presenterDependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwitches2Component(this);
    }

    /**
     * Null is rejected here, so the checks in build() only catch setters that were never called.
     */
    public Builder setModule(Switches4Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setPresenterDependency(AppComponent presenterDependency) {
      this.presenterDependency = Preconditions.checkNotNull(presenterDependency);
      return this;
    }
  }
}
