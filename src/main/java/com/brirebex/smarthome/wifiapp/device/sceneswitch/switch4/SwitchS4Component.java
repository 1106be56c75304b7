/*
 * Wires the S4 screen together. A builder collects a SwitchS4Module and an AppComponent, and build
 * refuses to go on unless both are set. inject then makes a new SwitchS4Presenter from the
 * module's values and the app's services, runs its setupListeners, and stores it in the fragment's
 * switchPresenter. Each inject call creates a fresh presenter, and nothing is cached between
 * calls.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import app.sceneswitch.SwitchS4Injector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class SwitchS4Component implements SwitchS4Injector {
  private SwitchS4Module module;

  private AppComponent parentComponent;

  private SwitchS4Component(SwitchS4ComponentBuilder builder) {
    this.initialize(builder);
  }

  public static SwitchS4ComponentBuilder builder() {
    return new SwitchS4ComponentBuilder();
  }

  private SwitchS4Presenter createPresenter() {
    // Arguments go in constructor order: feed id, uuid, the two cached API services, session
    // manager, view; a null service from the AppComponent throws NullPointerException here, before
    // any presenter exists.
    return injectPresenter(PresenterFactory.newInstance(this.module.provideFeedId(), UuidFactory.provideUuid(this.module), Preconditions.checkNotNull(parentComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ViewFactory.provideView(this.module)));
  }

  private void initialize(SwitchS4ComponentBuilder builder) {
    this.module = SwitchS4ComponentBuilder.getModule(builder);
    this.parentComponent = SwitchS4ComponentBuilder.getParentComponent(builder);
  }

  private SwitchS4Fragment injectFragment(SwitchS4Fragment instance) {
    // This sets switchPresenter, which initInject then returns.
    SwitchS4Fragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SwitchS4Presenter injectPresenter(SwitchS4Presenter instance) {
    // setupListeners runs before the presenter reaches the fragment, so its listeners are in place
    // by the time initInject returns it.
    PresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void inject(SwitchS4Fragment fragment) {
    injectFragment(fragment);
  }

  public static final class SwitchS4ComponentBuilder {
    private SwitchS4Module module;

    private AppComponent parentComponent;

    public SwitchS4Injector build() {
      // Fails fast with IllegalStateException naming the missing piece, so inject never runs with
      // a null module or parent.
      if (module == null) { throw new IllegalStateException(SwitchS4Module.class.getCanonicalName() + " must be set"); }
      if (parentComponent == null) { throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
      return new SwitchS4Component(this);
    }

    private SwitchS4ComponentBuilder() {}

    static AppComponent getParentComponent(SwitchS4ComponentBuilder builder) {
      return builder.parentComponent;
    }

    static SwitchS4Module getModule(SwitchS4ComponentBuilder builder) {
      return builder.module;
    }

    public SwitchS4ComponentBuilder parentComponent(AppComponent appComponent) {
      // Both setters reject null at once, and a later call replaces the earlier value.
      this.parentComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SwitchS4ComponentBuilder module(SwitchS4Module switchS4Module) {
      this.module = Preconditions.checkNotNull(switchS4Module);
      return this;
    }
  }
}
