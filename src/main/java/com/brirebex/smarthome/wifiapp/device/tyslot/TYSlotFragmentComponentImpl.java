/*
 * Builds the presenter for a TYSlotFragment and hands it to the fragment. The nested builder
 * collects a TYSlotPowerCountModule and an AppComponent, and build() refuses to run until both are
 * set. The constructor copies both into this component. Each injectFragment call creates a
 * SlotPresenter through SlotPresenterFactory from the module's feed id, uuid and view plus three
 * services taken from the AppComponent, runs SlotPresenterMembersInjector on it, and passes it to
 * TYSlotFragmentMembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import app.di.AppComponent;

import app.slot.SlotPresenter;
import app.slot.SlotPresenterFactory;
import app.slot.SlotPresenterMembersInjector;
import app.slot.TYSlotFragmentComponent;

import dagger.internal.Preconditions;

public final class TYSlotFragmentComponentImpl implements TYSlotFragmentComponent {
  private AppComponent appComponent;

  private TYSlotPowerCountModule module;

  private TYSlotFragmentComponentImpl(TYSlotFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static TYSlotFragmentComponentBuilder builder() {

    return new TYSlotFragmentComponentBuilder();
  }

  /**
   * Arguments reach the factory in a fixed order: feed id, uuid, the two cached API services, the
   * session manager, then the view. checkNotNull turns a null from the AppComponent into a
   * NullPointerException carrying the given message.
   */
  private SlotPresenter buildInjector() {
    return this.validateInjector(
        SlotPresenterFactory.create(
            module.provideFeedId(),
            TYSlotPowerCountUuidFactory.provideUuid(module),
            Preconditions.checkNotNull(
                appComponent.getRxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getRxGsonCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getSessionManager(),
                "Cannot return null from a non-@Nullable component method"),
            TYSlotPowerCountViewFactory.provideView(module)));
  }

  private void initialize(final TYSlotFragmentComponentBuilder builder) {
    this.module = TYSlotFragmentComponentBuilder.getModule(builder);
    this.appComponent = TYSlotFragmentComponentBuilder.getAppComponent(builder);
  }

  private TYSlotFragment injectFragment3(TYSlotFragment TYSlotFragment) {
    TYSlotFragmentMembersInjector.injectFragment(TYSlotFragment, buildInjector());
    return TYSlotFragment;
  }

  /**
   * Despite its name this validates nothing: it runs member injection on the presenter and returns
   * the same instance, so buildInjector can return it directly.
   */
  private SlotPresenter validateInjector(SlotPresenter instance) {
    SlotPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void injectFragment(TYSlotFragment fragment) {
    injectFragment3(fragment);
  }

  public static final class TYSlotFragmentComponentBuilder {
    private AppComponent appComponent;

    private TYSlotPowerCountModule module;

    private TYSlotFragmentComponentBuilder() {}

    /**
     * The module is checked before the AppComponent, so when neither is set the error names the
     * module.
     */
    public TYSlotFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            TYSlotPowerCountModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new TYSlotFragmentComponentImpl(this);
    }

    public TYSlotFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      // A null argument fails here, at the setter, rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TYSlotFragmentComponentBuilder setModule(TYSlotPowerCountModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * These package-level accessors let the outer class read the builder's private fields during
     * initialize.
     */
    static AppComponent getAppComponent(
        TYSlotFragmentComponentBuilder instance) {
      return instance.appComponent;
    }

    static TYSlotPowerCountModule getModule(
        TYSlotFragmentComponentBuilder instance) {
      return instance.module;
    }
  }
}
