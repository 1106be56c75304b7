/*
 * Builds a SlotPresenter for a SlotFragment and puts it into the fragment's slotPresenter field.
 * The builder must be given a SlotModule and an AppComponent before build(). Each inject call then
 * reads the feed id, uuid and view from the module and three services from the AppComponent, and
 * passes them all to SlotPresenterFactory.newInstance. It runs
 * SlotPresenterMembersInjector.injectSetupListeners on the result and hands the presenter to
 * SlotFragmentInjector. Nothing is cached, so every inject creates a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import app.device.slot.SlotFragmentBinder;
import app.device.slot.SlotPresenter;
import app.device.slot.SlotPresenterFactory;
import app.device.slot.SlotPresenterMembersInjector;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class SlotComponent implements SlotFragmentBinder {
  private SlotModule slotModule;

  private AppComponent appComponent;

  private SlotComponent(SlotComponentBuilder builder) {
    initialize(builder);
  }

  public static SlotComponentBuilder builder() {
    return new SlotComponentBuilder();
  }

  private SlotPresenter getSlotPresenter() {
    // Each AppComponent getter is wrapped in Preconditions.checkNotNull. A null service therefore
    // throws NullPointerException with this message before the presenter is created.
    return checkNotNullPresenter(SlotPresenterFactory.newInstance(slotModule.provideFeedId(), SlotUuidFactory.provideUuid(slotModule), Preconditions.checkNotNull(
        appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), SlotViewFactory.provideView(slotModule)));
  }

  private void initialize(SlotComponentBuilder builder) {
    this.slotModule = builder.slotModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SlotFragment fragment) {
    injectSlotFragment(fragment);
  }

  private SlotFragment injectSlotFragment(SlotFragment instance) {
    // The presenter is built here on every call, so injecting the same fragment twice replaces its
    // presenter with a new instance.
    SlotFragmentInjector.injectMSlotPresenter(instance, getSlotPresenter());
    return instance;
  }

  private SlotPresenter checkNotNullPresenter(SlotPresenter presenter) {
    SlotPresenterMembersInjector.injectSetupListeners(presenter);
    return presenter;
  }

  public static final class SlotComponentBuilder {
    private SlotModule slotModule;

    private AppComponent appComponent;

    private SlotComponentBuilder() {
    }

    /**
     * The setters reject null, so a null field here means its setter was never called. build()
     * then throws IllegalStateException naming the missing class.
     */
    public SlotFragmentBinder build() {
      if (slotModule == null) {
        throw new IllegalStateException(SlotModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SlotComponent(this);
    }

    public SlotComponentBuilder slotModule(SlotModule slotModule) {
      this.slotModule = Preconditions.checkNotNull(slotModule);
      return this;
    }

    public SlotComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
