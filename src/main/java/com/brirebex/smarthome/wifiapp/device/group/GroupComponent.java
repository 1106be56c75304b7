/*
 * Builds a group presenter and assigns it to GroupActivity's presenter field. The builder needs
 * both a module and an app component. Each inject call makes a new presenter, runs setup-listener
 * injection on it, and only then stores it on the activity.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import app.di.AppComponent;

import app.group.GroupActivityInjector;
import app.group.GroupPresenter;
import app.group.GroupPresenterFactory;
import app.group.GroupPresenterInjector;

import dagger.internal.Preconditions;

public final class GroupComponent implements GroupActivityInjector {
  private GroupModule module;
  private AppComponent appComponent;

  private GroupComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The feed id, uuid and view come from the module; the two api services and the session
   * manager come from the app component. A null from any of these fails here.
   */
  private GroupPresenter getGroupPresenter() {
    return injectGroupPresenter(GroupPresenterFactory.create(module.provideFeedId(),
        GroupUuidFactory.provideUUID(module),
        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
        GroupViewFactory.provideView(module)));
  }

  private void initialize(Builder builder) {
    module = builder.module;
    appComponent = builder.appComponent;
  }

  /**
   * Returns a new empty builder on every call; its setters return the same builder for chaining.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is fully built before assignment, so a null dependency leaves the activity's
   * field untouched.
   */
  private GroupActivity injectGroupActivity(GroupActivity activity) {
    GroupActivityMembersInjector.injectPresenter(activity, getGroupPresenter());
    return activity;
  }

  /**
   * Runs setup-listener injection on the new presenter before any caller can use it.
   */
  private GroupPresenter injectGroupPresenter(GroupPresenter presenter) {
    GroupPresenterInjector.injectSetupListeners(presenter);
    return presenter;
  }

  @Override
  public void inject(GroupActivity activity) {
    injectGroupActivity(activity);
  }

  public static final class Builder {
    private GroupModule module;
    private AppComponent appComponent;

    /**
     * Throws IllegalStateException naming whichever of module or app component was never set;
     * module is checked first.
     */
    public GroupActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(GroupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GroupComponent(this);
    }

    private Builder() {}

    /**
     * A null argument throws NullPointerException at once rather than at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(GroupModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
