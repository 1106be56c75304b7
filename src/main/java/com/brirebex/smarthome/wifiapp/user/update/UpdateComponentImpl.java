/*
 * Wires the update feature's dependencies by hand: a SceneService from WifiAppComponent, the view
 * held by UpdatePresenterModule, and an UpdatePresenter built from both. These feed MainActivity's
 * members injector. Builder collects the two required inputs and refuses to build without them,
 * and the constructor then runs initialize once, creating providers in dependency order. Nothing
 * is scoped, so every injection creates a new presenter and asks the app component again.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.MainActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UpdateComponentImpl implements UpdateComponent {
  private Provider<SceneService> apiProvider;

  private Provider<UpdateContract.View2> viewProvider;

  private Provider<UpdatePresenter> presenterProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private UpdateComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The app component is read from the builder once, but getSceneApi is called on every get. A
    // null result fails at once with NullPointerException.
    this.apiProvider = new Factory<SceneService>() {
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public SceneService get() {
        SceneService returnedComponentValue = appComponent.getSceneApi();
        if (returnedComponentValue == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return returnedComponentValue;
      }
    };

    this.viewProvider = ViewFactory.create(builder.updatePresenterModule);

    // Must come after apiProvider and viewProvider, which it captures; built earlier, it would
    // receive null providers.
    this.presenterProvider =
        PresenterFactory.create(apiProvider, viewProvider);

    // A no-op injector is passed for the NoAuthActivity supertype, and presenterProvider is the
    // one provider handed in.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            MembersInjectors.<NoAuthActivity>noOp(), presenterProvider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(MainActivity fragment) {
    mainActivityInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UpdatePresenterModule updatePresenterModule;

    private WifiAppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked at build time, so an incomplete builder fails before any provider
     * exists.
     */
    public UpdateComponent build() {
      if (updatePresenterModule == null) {
        throw new IllegalStateException("updatePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new UpdateComponentImpl(this);
    }

    /**
     * Null is rejected here at once, so build's check only catches a setter that was never called.
     */
    public Builder updatePresenterModule(UpdatePresenterModule updatePresenterModule) {
      if (updatePresenterModule == null) {
        throw new NullPointerException("updatePresenterModule");
      }
      this.updatePresenterModule = updatePresenterModule;
      return this;
    }

    public Builder appComponent(WifiAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
