/*
 * Builds a SceneSwitchPresenter from a SceneSwitchModule and an AppComponent and places it into a
 * SceneSwitchFragment. The builder requires both inputs before build. Each bindFragment call
 * creates a new presenter, taking the feed id, uuid and view from the module, and two API services
 * and the session manager from the component.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import app.scene.SceneSwitchFragmentBinder;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * @see SceneSwitchFragmentBinder
 */
public final class SceneSwitchFragmentInjector implements SceneSwitchFragmentBinder {
  private SceneSwitchModule fragmentModule;

  private AppComponent appComponent;

  private SceneSwitchFragmentInjector(SceneSwitchInjectorBuilder builder) {
    initialize(builder);
  }

  public static SceneSwitchInjectorBuilder builder() {
    return new SceneSwitchInjectorBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SceneSwitchInjectorBuilder builder) {

    this.fragmentModule = builder.fragmentModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void bindFragment(SceneSwitchFragment fragment) {
    injectFragment(fragment);
  }

  private SceneSwitchFragment injectFragment(SceneSwitchFragment instance) {
    SceneSwitchFragment_MembersInjector.injectPresenter(instance, provideSlotPresenter());
    return instance;
  }

  private SceneSwitchPresenter provideSlotPresenter() {
    // Each of the three component getters is checked for null, so a component returning null fails
    // here with the given message rather than later inside the presenter.
    return injectPresenter(SceneSwitchPresenter_Factory.create(fragmentModule.provideFeedId(), SceneSwitchModule_ProvideUuidFactory.provideUuid(fragmentModule), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), SceneSwitchModule_ProvideViewFactory.provideView(fragmentModule)));
  }

  private SceneSwitchPresenter injectPresenter(SceneSwitchPresenter instance) {
    // Fills the presenter's own injected members before it is handed to the fragment.
    SceneSwitchPresenter_MembersInjector.injectMembers(instance);
    return instance;
  }

  public static final class SceneSwitchInjectorBuilder {
    private SceneSwitchModule fragmentModule;

    private AppComponent appComponent;

    private SceneSwitchInjectorBuilder() {
    }

    public SceneSwitchFragmentBinder build() {
      // build throws IllegalStateException if either setter was skipped; the setters themselves
      // reject null at once.
      if (fragmentModule == null) {
        throw new IllegalStateException(SceneSwitchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SceneSwitchFragmentInjector(this);
    }

    public SceneSwitchInjectorBuilder fragmentModule(SceneSwitchModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SceneSwitchInjectorBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
