/*
 * Builds a SensorPmPresenter for a SensorPmFragment from two sources. The SensorPmModule supplies
 * the feed id, UUID and view, and the AppComponent supplies two cached API services and the
 * session manager. The builder collects both, build() checks they are present, and the constructor
 * copies them into fields. Each inject call creates a fresh presenter, passes it through
 * PresenterInjector and stores it in the fragment's presenter field, so a repeated call replaces
 * the presenter rather than reusing one.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import rb.PresenterFactory;
import rb.PresenterInjector;
import rb.SensorPmComponent;
import rb.SensorPmPresenter;

@SuppressWarnings("unchecked")
public final class SensorPmComponentImpl implements SensorPmComponent {
  private SensorPmModule sensorPmModule;

  private AppComponent appComponent;

  private SensorPmComponentImpl(SensorPmComponentBuilder builder) {
    initialize(builder);
  }

  public static SensorPmComponentBuilder builder() {
    return new SensorPmComponentBuilder();
  }

  private SensorPmPresenter createPresenter() {
    // Arguments go in the order feed id, UUID, the two API services, session manager, view. A null
    // from any AppComponent getter, or a null UUID or view from the module, throws
    // NullPointerException here, at inject time rather than when the component is built.
    return injectPresenter(PresenterFactory.create(sensorPmModule.provideFeedId(), SensorPmModule_ProvideUuidFactory.provideUuid(sensorPmModule), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), SensorPmModule_ProvideViewFactory.provideView(sensorPmModule)));
  }

  private void initialize(SensorPmComponentBuilder builder) {
    this.sensorPmModule = builder.getSensorPmModule();
    this.appComponent = builder.getAppComponent();
  }

  private SensorPmFragment injectFragment(SensorPmFragment instance) {
    SensorPmFragment_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  private SensorPmPresenter injectPresenter(SensorPmPresenter instance) {
    PresenterInjector.inject(instance);
    return instance;
  }

  @Override
  public void inject(SensorPmFragment fragment) {
    injectFragment(fragment);
  }

  public static final class SensorPmComponentBuilder {
    private SensorPmModule sensorPmModule;

    private AppComponent appComponent;

    private SensorPmComponentBuilder() {
    }

    /**
     * Both inputs are required. A missing one fails with IllegalStateException naming the unset
     * type, so a half-configured component is never created; the setters below already reject null
     * arguments.
     */
    public SensorPmComponent build() {
      if (sensorPmModule == null) {
        throw new IllegalStateException(SensorPmModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SensorPmComponentImpl(this);
    }

    public SensorPmComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SensorPmComponentBuilder sensorPmModule(SensorPmModule sensorPmModule) {
      this.sensorPmModule = Preconditions.checkNotNull(sensorPmModule);
      return this;
    }

    private AppComponent getAppComponent() {
      return appComponent;
    }

    private SensorPmModule getSensorPmModule() {
      return sensorPmModule;
    }
  }
}
