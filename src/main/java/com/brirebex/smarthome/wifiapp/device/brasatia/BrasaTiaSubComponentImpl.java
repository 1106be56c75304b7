/*
 * Builds the objects a BrasaTiaSubActivity needs, following a builder-then-inject order. The
 * builder must get a BrasaTiaSubModule and an AppComponent before build() succeeds. On each inject
 * call a new BrasaTiaSubPresenter is made from the module's feed id, null-checked uuid and
 * null-checked view plus three AppComponent services. It is member-injected and then written to
 * the activity's controller field through BrasaTiaSubActivityInjector.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import brasatia.BrasaTiaSubComponent;
import brasatia.BrasaTiaSubPresenter;
import brasatia.BrasaTiaSubPresenterFactory;
import brasatia.BrasaTiaSubPresenterMembersInjector;

/**
 * Wires a BrasaTiaSubActivity by building a presenter from the BrasaTiaSubModule and the
 * AppComponent services.
 */
public final class BrasaTiaSubComponentImpl implements BrasaTiaSubComponent {
  /**
   * Filled only by initialize from the builder; it stays the same for the component's lifetime.
   */
  private AppComponent appComponent;

  private BrasaTiaSubModule module;

  /**
   * Reachable only through build(), so both fields are non-null here.
   */
  private BrasaTiaSubComponentImpl(BrasaTiaSubComponentBuilder builder) {
    this.initialize(builder);
  }

  public static BrasaTiaSubComponentBuilder builder() {
    return new BrasaTiaSubComponentBuilder();
  }

  /**
   * Argument order must match BrasaTiaSubPresenterFactory.newInstance: feed id, uuid, the two API
   * services, session manager, then view. This runs on every inject call.
   */
  private BrasaTiaSubPresenter buildSubInjector() {
    // The uuid and view go through providers that throw NullPointerException on null. The three
    // service getters are checked inline with the same kind of message.
    return requireMembersInjected(BrasaTiaSubPresenterFactory.newInstance(module.provideFeedId(), BrasaTiaSubUuidProvider.provideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), BrasaTiaSubViewProvider.provideView(module)));
  }

  private void initialize(BrasaTiaSubComponentBuilder builder) {
    // Reading through the builder's static getters copies the references, so later builder changes
    // do not reach this component.
    this.module = BrasaTiaSubComponentBuilder.getModule(builder);
    this.appComponent = BrasaTiaSubComponentBuilder.getAppComponent(builder);
  }

  private BrasaTiaSubActivity injectSubActivity(BrasaTiaSubActivity subActivity) {
    // The activity receives the presenter only after member injection has run on it.
    BrasaTiaSubActivityInjector.injectPresenter(subActivity, buildSubInjector());
    return subActivity;
  }

  private BrasaTiaSubPresenter requireMembersInjected(BrasaTiaSubPresenter instance) {
    BrasaTiaSubPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public void inject(BrasaTiaSubActivity subActivity) {
    injectSubActivity(subActivity);
  }

  public static final class BrasaTiaSubComponentBuilder {
    private AppComponent appComponent;

    private BrasaTiaSubModule module;

    private BrasaTiaSubComponentBuilder() {
    }

    static AppComponent getAppComponent(BrasaTiaSubComponentBuilder builder) {
      return builder.appComponent;
    }

    static BrasaTiaSubModule getModule(BrasaTiaSubComponentBuilder builder) {
      return builder.module;
    }

    public BrasaTiaSubComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null immediately; the last value set before build() is the one used.
     */
    public BrasaTiaSubComponentBuilder setModule(BrasaTiaSubModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is checked first, so when both are missing the message names BrasaTiaSubModule.
     */
    public BrasaTiaSubComponent build() {
      if (module == null) {
        throw new IllegalStateException(BrasaTiaSubModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BrasaTiaSubComponentImpl(this);
    }
  }
}
