/*
 * Builds a SwitchesPresenter for a Switches1Fragment and stores it in the fragment's
 * mSwitchesPresenter field. It reuses Switches4Module together with FeedIdFactory, UuidFactory and
 * ViewFactory from the switches4 package. The builder must be given the module and an AppComponent
 * before build(). Each inject call then creates a new presenter from the module's feed id, uuid
 * and view plus three AppComponent services. It runs SwitchesPresenterInjector.injectMembers on
 * that presenter and passes it to Switches1FragmentInjector.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.switches4.FeedIdFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Module;
import com.brirebex.smarthome.wifiapp.device.switches4.UuidFactory;
import com.brirebex.smarthome.wifiapp.device.switches4.ViewFactory;

import app.switches.presenter.SwitchesPresenter;
import app.switches.presenter.SwitchesPresenterFactory;
import app.switches.presenter.SwitchesPresenterInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class Switches1Component implements Switches1Injector {
  private Switches4Module switches4Module;

  private AppComponent appComponent;

  private Switches1Component(Switches1ComponentBuilder builder) {
    initialize(builder);
  }

  public static Switches1ComponentBuilder builder() {
    return new Switches1ComponentBuilder();
  }

  private SwitchesPresenter getSwitchesPresenter() {
    // Arguments are evaluated left to right. The module values are read first, then each
    // AppComponent service is checked, so a null service throws NullPointerException with this
    // message before SwitchesPresenterFactory.create runs.
    return checkNotNullPresenter(SwitchesPresenterFactory.create(FeedIdFactory.provideFeedId(switches4Module), UuidFactory.provideUUID(switches4Module), Preconditions.checkNotNull(
        appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ViewFactory.provideView(switches4Module)));
  }

  private void initialize(Switches1ComponentBuilder builder) {
    this.switches4Module = builder.switches4Module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(Switches1Fragment fragment) {
    injectSwitches1Fragment(fragment);
  }

  private Switches1Fragment injectSwitches1Fragment(Switches1Fragment instance) {
    // The component keeps no presenter, so each injection creates a fresh one. Injecting the same
    // fragment twice replaces its presenter.
    Switches1FragmentInjector.injectMSwitchesPresenter(instance, getSwitchesPresenter());
    return instance;
  }

  private SwitchesPresenter checkNotNullPresenter(SwitchesPresenter presenter) {
    SwitchesPresenterInjector.injectMembers(presenter);
    return presenter;
  }

  public static final class Switches1ComponentBuilder {
    private Switches4Module switches4Module;

    private AppComponent appComponent;

    private Switches1ComponentBuilder() {
    }

    /**
     * The setters reject null, so a field that is still null means its setter was skipped. build()
     * then throws IllegalStateException naming that class.
     */
    public Switches1Injector build() {
      if (switches4Module == null) {
        throw new IllegalStateException(Switches4Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new Switches1Component(this);
    }

    public Switches1ComponentBuilder switches4Module(Switches4Module switches4Module) {
      this.switches4Module = Preconditions.checkNotNull(switches4Module);
      return this;
    }

    public Switches1ComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
