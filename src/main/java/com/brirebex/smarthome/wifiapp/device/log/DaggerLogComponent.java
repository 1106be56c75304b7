/*
 * Builds the object graph that gives a LogFragment its LogPresenter. A Builder collects two parts.
 * The LogPresenterModule supplies the view, the id and the key. The BaseComponent supplies the two
 * services and the UserSession. initialize then chains these into providers, the presenter factory
 * and finally the fragment injector. Each inject call runs that chain once, so every fragment gets
 * a newly built presenter.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.LogsListFragment;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerLogComponent implements LogComponent {
  /**
   * Calls registerListeners on each presenter after it is built; the StreamsLogPresenter step it
   * wraps does nothing.
   */
  private MembersInjector<LogPresenter> presenterInjector;
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  private Provider<MainService> repositoryProvider;
  private Provider<SceneService> socketProvider;
  private Provider<UserSession> fragmentProvider;
  private Provider<LogContract.LogViewContract> viewProvider;
  private Provider<LogPresenter> presenterProvider;
  private MembersInjector<LogFragment> fragmentInjector;

  private DaggerLogComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. presenterProvider captures the six providers above
   * it, and fragmentInjector captures presenterProvider, so moving a line earlier would hand a
   * null to create.
   */
  private void initialize(final Builder builder) {  
    this.presenterInjector = LogPresenter_MembersInjector.create(MembersInjectors.<StreamsLogPresenter>noOp());
    this.feedIdProvider = LogPresenterModule_ProvideIdFactory.create(builder.logPresenterModule);
    this.uuidProvider = LogPresenterModule_ProvideUuidFactory.create(builder.logPresenterModule);
    // Each get calls back into the app component rather than caching, so the service is fetched
    // anew for every presenter built; a null result becomes a NullPointerException at once.
    this.repositoryProvider = new Factory<MainService>(){
      private final BaseComponent appComponent = builder.appComponent;

      @Override
      public MainService get() {
        MainService provided = appComponent.getUserApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.socketProvider = new Factory<SceneService>(){
      private final BaseComponent appComponent = builder.appComponent;

      @Override
      public SceneService get() {
        SceneService provided = appComponent.getSceneApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.fragmentProvider = new Factory<UserSession>(){
      private final BaseComponent appComponent = builder.appComponent;

      @Override
      public UserSession get() {
        UserSession provided = appComponent.getSettings();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.viewProvider = LogPresenterModule_ProvideViewFactory.create(builder.logPresenterModule);
    // The arguments must follow the LogPresenter constructor order: id, key, MainService,
    // SceneService, UserSession, view.
    this.presenterProvider = LogPresenter_Factory.create(presenterInjector, feedIdProvider, uuidProvider, repositoryProvider, socketProvider, fragmentProvider, viewProvider);
    // The no-op injector means nothing is injected into LogsListFragment's own fields before
    // presenter2 is set.
    this.fragmentInjector = LogFragment_MembersInjector.create(MembersInjectors.<LogsListFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(LogFragment logFragment) {  
    fragmentInjector.injectMembers(logFragment);
  }

  public static final class Builder {
    private LogPresenterModule logPresenterModule;
    private BaseComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * Both parts are required, so a missing one fails here with IllegalStateException rather than
     * later inside a provider.
     */
    public LogComponent build() {
      if (logPresenterModule == null) {
        throw new IllegalStateException("logPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerLogComponent(this);
    }
    
    /**
     * A null module is rejected at once, and calling this again replaces the module set earlier.
     */
    public Builder logPresenterModule(LogPresenterModule logPresenterModule) {
      if (logPresenterModule == null) {
        throw new NullPointerException("logPresenterModule");
      }
      this.logPresenterModule = logPresenterModule;
      return this;
    }
  
    public Builder appComponent(BaseComponent baseComponent) {
      if (baseComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = baseComponent;
      return this;
    }
  }
}
