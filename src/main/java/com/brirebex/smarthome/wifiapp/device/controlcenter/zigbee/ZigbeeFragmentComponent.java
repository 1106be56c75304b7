/*
 * Builds the Zigbee control-center fragment's presenter and injects it. The Builder collects an
 * AppComponent and a ControlCenterZigbeePresenterImpl module, and build checks that both are set.
 * injectInto then creates a SlotPresenter from the module's feed id, UUID and view, plus two API
 * services and the session manager taken from the AppComponent. Setup listeners are injected into
 * the presenter before it is handed to the fragment. No presenter is cached, so every injectInto
 * call builds a new one.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import app.di.AppComponent;
import app.feed.component.ControlCenterZigbeeInjector;
import app.feed.component.SlotPresenter;
import app.feed.component.SlotPresenterFactory;
import app.feed.component.SlotPresenterMembersInjector;

import dagger.internal.Preconditions;

public final class ZigbeeFragmentComponent implements ControlCenterZigbeeInjector {
  private AppComponent appComponent;

  private ControlCenterZigbeePresenterImpl module;

  private ZigbeeFragmentComponent(Builder builder) {

    initDependencies(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every dependency except the feed id is null-checked, so a null UUID, view, API service or
   * session manager fails here with a NullPointerException carrying the given message instead of
   * surfacing later inside the presenter.
   */
  private SlotPresenter createPresenter() {
    return validateScoped(SlotPresenterFactory.create(module.provideFeedId(), ZigbeeUuidProviderFactory.provideUuid(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ZigbeeViewProviderFactory.provideView(module)));
  }

  private void initDependencies(Builder builder) {
    this.module = Builder.getModule(builder);
    this.appComponent = Builder.getAppComponent(builder);
  }

  private ControlCenterZigbeeFragment injectFragment(ControlCenterZigbeeFragment instance) {
    ControlCenterZigbeeFragmentMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectInto(ControlCenterZigbeeFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Injects the presenter's setup listeners and returns the same instance; createPresenter calls
   * it before injectFragment stores the presenter in the fragment.
   */
  private SlotPresenter validateScoped(SlotPresenter presenter) {
    SlotPresenterMembersInjector.injectSetupListeners(presenter);
    return presenter;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ControlCenterZigbeePresenterImpl module;

    private Builder() {
    }

    static AppComponent getAppComponent(Builder builder) {
      return builder.appComponent;
    }

    static ControlCenterZigbeePresenterImpl getModule(Builder builder) {
      return builder.module;
    }

    /**
     * Throws IllegalStateException naming whichever dependency is still unset, checking the module
     * before the AppComponent; the setters already reject null, so only a setter that was never
     * called reaches these checks.
     */
    public ControlCenterZigbeeInjector build() {
      if (module == null) {
        throw new IllegalStateException(ControlCenterZigbeePresenterImpl.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ZigbeeFragmentComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(ControlCenterZigbeePresenterImpl slotModule) {
      this.module = Preconditions.checkNotNull(slotModule);
      return this;
    }
  }
}
