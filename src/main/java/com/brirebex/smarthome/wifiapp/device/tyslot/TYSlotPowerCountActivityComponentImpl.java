/*
 * Builds the SlotPowerCountPresenter for TYSlotPowerCountActivity and hands it over through
 * TYSlotPowerCountActivityMembersInjector. The activity's initInject sets an AppComponent and a
 * TYSlotFragmentModule on the builder, calls build, then calls injectCountActivity. build refuses
 * to run until both are set. Each injection creates a presenter through DevicePresenterFactory
 * from the module's feed id, uuid and view plus three AppComponent services, and runs
 * DevicePresenterMembersInjector on it before the activity receives it.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import app.di.AppComponent;

import app.slot.DevicePresenterFactory;
import app.slot.DevicePresenterMembersInjector;
import app.slot.SlotPowerCountPresenter;
import app.slot.TYSlotPowerCountComponent;

import dagger.internal.Preconditions;

public final class TYSlotPowerCountActivityComponentImpl implements TYSlotPowerCountComponent {
  private AppComponent appComponent;

  /**
   * Supplies the feed id directly and, through the factory classes, the uuid and the view. The
   * activity constructs it with itself, its feed id and its uuid.
   */
  private TYSlotFragmentModule module;

  private TYSlotPowerCountActivityComponentImpl(TYSlotPowerCountActivityComponentBuilder builder) {
    initialize(builder);
  }

  public static TYSlotPowerCountActivityComponentBuilder builder() {

    return new TYSlotPowerCountActivityComponentBuilder();
  }

  /**
   * Argument order must match DevicePresenterFactory.create: feed id, uuid, the two cached API
   * services, the session manager, then the view. A null service from the AppComponent throws
   * NullPointerException with the given message.
   */
  private SlotPowerCountPresenter buildInjector() {
    return this.validateInjector(
        DevicePresenterFactory.create(
            module.provideFeedId(),
            TYSlotFragmentUuidFactory.provideUuid(module),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            TYSlotFragmentViewFactory.provideView(module)));
  }

  private void initialize(final TYSlotPowerCountActivityComponentBuilder builder) {
    this.module = TYSlotPowerCountActivityComponentBuilder.getModule(builder);
    this.appComponent = TYSlotPowerCountActivityComponentBuilder.getAppComponent(builder);
  }

  private TYSlotPowerCountActivity injectActivity(
      TYSlotPowerCountActivity TYSlotPowerCountActivity) {
    TYSlotPowerCountActivityMembersInjector.injectActivity(
        TYSlotPowerCountActivity, buildInjector());
    return TYSlotPowerCountActivity;
  }

  /**
   * Despite the name, this applies member injection to the presenter and returns the same instance
   * unchanged.
   */
  private SlotPowerCountPresenter validateInjector(SlotPowerCountPresenter instance) {
    DevicePresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void injectCountActivity(TYSlotPowerCountActivity activity) {
    injectActivity(activity);
  }

  public static final class TYSlotPowerCountActivityComponentBuilder {
    private AppComponent appComponent;

    private TYSlotFragmentModule module;

    private TYSlotPowerCountActivityComponentBuilder() {}

    /**
     * The module is checked before the AppComponent, so with neither set the message names
     * TYSlotFragmentModule.
     */
    public TYSlotPowerCountComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            TYSlotFragmentModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new TYSlotPowerCountActivityComponentImpl(this);
    }

    public TYSlotPowerCountActivityComponentBuilder setAppComponent(
        AppComponent appComponent) {
      // Rejects null at the setter, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TYSlotPowerCountActivityComponentBuilder setModule(
        TYSlotFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * These accessors let the outer class's initialize read the builder's private fields.
     */
    static AppComponent getAppComponent(
        TYSlotPowerCountActivityComponentBuilder instance) {
      return instance.appComponent;
    }

    static TYSlotFragmentModule getModule(
        TYSlotPowerCountActivityComponentBuilder instance) {
      return instance.module;
    }
  }
}
