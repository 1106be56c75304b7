/*
 * Wires a Switches4Fragment to a newly built SwitchesPresenter. The builder must receive both a
 * module and an app component before build. injectMembers then builds the presenter from the
 * module's feed id, UUID and view, plus three services and a session manager from the app
 * component. It runs member injection on that presenter and stores it in the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import app.di.AppComponent;

import app.switches.presenter.SwitchesPresenter;
import app.switches.presenter.SwitchesPresenterFactory;
import app.switches.presenter.SwitchesPresenterInjector;
import dagger.internal.Preconditions;

public final class Switches4Component implements Switches4Injector {
  private Switches4Module module;

  private AppComponent appComponent;

  private Switches4Component(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  private SwitchesPresenter providePresenter() {
    // A new presenter is created on every injection. A null UUID, view, service or session manager
    // aborts with NullPointerException before the presenter is built.
    return ensureNonNull(SwitchesPresenterFactory.create(module.provideFeedId(), UuidFactory.provideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ViewFactory.provideView(module)));
  }

  private SwitchesPresenter ensureNonNull(SwitchesPresenter instance) {
    SwitchesPresenterInjector.injectMembers(instance);
    return instance;
  }

  private Switches4Fragment injectFragment(Switches4Fragment instance) {
    Switches4FragmentMembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  @Override
  public void injectMembers(Switches4Fragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private Switches4Module module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Switches4Injector build() {
      // Each check names the missing type, so build fails at once instead of injecting a null
      // dependency later.
      if (module == null) {
        throw new IllegalStateException(Switches4Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new Switches4Component(this);
    }

    public Builder setModule(Switches4Module module) {
      // Null is rejected here with NullPointerException, so build only sees null when this setter
      // was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
