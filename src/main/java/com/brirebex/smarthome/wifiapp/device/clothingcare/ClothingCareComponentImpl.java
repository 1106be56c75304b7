/*
 * Builds the objects a ClothingCareActivity needs from a ClothingCareViewModule and an
 * AppComponent, both required by the builder. Each inject call constructs a new
 * ClothingCarePresenter through ClothingCarePresenterFactory, using the module's feed id, uuid and
 * view and three null-checked AppComponent services. It then calls the presenter's setupListeners
 * through ClothingCarePresenterListenerInjector. Only after that is the presenter assigned to the
 * activity.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import app.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Its inject entry point is the one declared by the package-private ClothingCareActivityComponent.
 */
public final class ClothingCareComponentImpl implements ClothingCareActivityComponent {
  private AppComponent appComponent;

  private ClothingCareViewModule module;

  private ClothingCareComponentImpl(ClothingCareComponentBuilder builder) {
    this.initialize(builder);
  }

  public static ClothingCareComponentBuilder builder() {
    return new ClothingCareComponentBuilder();
  }

  private ClothingCarePresenter buildPresenterInjector() {
    // The uuid and view go through providers that throw NullPointerException on null; a new
    // presenter is made on every inject call.
    return requirePresenterInjected(ClothingCarePresenterFactory.newInstance(module.provideFeedId(), ClothingCareUuidProvider.provideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ClothingCareViewProvider.provideView(module)));
  }

  private void initialize(ClothingCareComponentBuilder builder) {
    this.module = ClothingCareComponentBuilder.getModule(builder);
    // The references are copied, so editing the builder after build() has no effect here.
    this.appComponent = ClothingCareComponentBuilder.getAppComponent(builder);
  }

  private ClothingCareActivity injectClothingCareActivity(ClothingCareActivity clothingCareActivity) {
    // The injector casts the presenter back from Object when assigning it.
    ClothingCareActivityInjector.injectPresenter(clothingCareActivity, buildPresenterInjector());
    return clothingCareActivity;
  }

  private ClothingCarePresenter requirePresenterInjected(ClothingCarePresenter instance) {
    // Listeners are set up here, before the activity receives the presenter, rather than by the
    // activity itself.
    ClothingCarePresenterListenerInjector.setupListeners2(instance);
    return instance;
  }

  @Override
  public void inject(ClothingCareActivity clothingCareActivity) {
    injectClothingCareActivity(clothingCareActivity);
  }

  public static final class ClothingCareComponentBuilder {
    private AppComponent appComponent;

    private ClothingCareViewModule module;

    private ClothingCareComponentBuilder() {
    }

    static AppComponent getAppComponent(ClothingCareComponentBuilder builder) {
      return builder.appComponent;
    }

    static ClothingCareViewModule getModule(ClothingCareComponentBuilder builder) {
      return builder.module;
    }

    /**
     * A null argument throws NullPointerException immediately.
     */
    public ClothingCareComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClothingCareComponentBuilder setModule(ClothingCareViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ClothingCareActivityComponent build() {
      // The module is checked before the AppComponent, so when neither is set the message names
      // ClothingCareViewModule.
      if (module == null) {
        throw new IllegalStateException(ClothingCareViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ClothingCareComponentImpl(this);
    }
  }
}
