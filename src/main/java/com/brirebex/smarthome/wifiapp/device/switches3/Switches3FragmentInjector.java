/*
 * Builds a SwitchesPresenter and stores it in the fragment. Each inject call creates a new
 * presenter from the module's feed id, UUID and view plus three services taken from the app
 * component, runs SwitchesPresenterInjector.injectMembers on it, and then hands it to
 * Switches3Fragment_MembersInjector. The builder needs both a Switches4Module and an AppComponent
 * before build succeeds.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.wifiapp.device.switches4.FeedIdFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Module;
import com.brirebex.smarthome.wifiapp.device.switches4.UuidFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.ViewFactory;

import app.switches.presenter.SwitchesPresenter;
import app.switches.presenter.SwitchesPresenterFactory;
import app.switches.presenter.SwitchesPresenterInjector;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class Switches3FragmentInjector implements FragmentInjector {
  private Switches4Module module;

  private AppComponent appComponent;

  private Switches3FragmentInjector(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private SwitchesPresenter providePresenter() {
    // Preconditions.checkNotNull throws NullPointerException with the given message if the
    // component returns null for any of the three services.
    return checkPresenter(SwitchesPresenterFactory.create(
        FeedIdFactory.provideFeedId(module),
        UuidFactory.provideUUID(module),
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        ViewFactory.provideView(module)));
  }

  private void initialize(final Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(Switches3Fragment fragment) {
    injectFragment(fragment);
  }

  private Switches3Fragment injectFragment(Switches3Fragment fragment) {
    Switches3Fragment_MembersInjector.injectPresenter(fragment, providePresenter());
    return fragment;
  }

  private SwitchesPresenter checkPresenter(SwitchesPresenter instance) {
    // The presenter's own fields are injected here, before injectFragment gives it to the
    // fragment.
    SwitchesPresenterInjector.injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private Switches4Module module;

    private AppComponent appComponent;

    private Builder() {
    }

    public FragmentInjector build() {
      // Fails with an IllegalStateException that names the missing part. The setters already
      // reject null, so this fires only when a setter was never called.
      if (module == null) {
        throw new IllegalStateException(Switches4Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new Switches3FragmentInjector(this);
    }

    public Builder setModule(Switches4Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
