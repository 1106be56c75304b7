/*
 * Builds a LogPresenter on every get. It reads the six providers, passes their values to the
 * constructor, then runs the members injector, which is where registerListeners is called. Nothing
 * is cached, so two calls give two presenters, each with its own listener registration. All inputs
 * are set once in the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogPresenter_Factory implements Factory<LogPresenter> {
  private final MembersInjector<LogPresenter> membersInjector;
  private final Provider<Long> idProvider;
  private final Provider<String> uuidProvider;
  private final Provider<MainService> repositoryProvider;
  private final Provider<SceneService> socketProvider;
  private final Provider<UserSession> fragmentProvider;
  private final Provider<LogContract.LogViewContract> viewProvider;

  /**
   * The asserts check for null providers only when assertions are enabled; with them off, a null
   * provider fails at the first get.
   */
  public LogPresenter_Factory(MembersInjector<LogPresenter> membersInjector, Provider<Long> idProvider, Provider<String> uuidProvider, Provider<MainService> repositoryProvider, Provider<SceneService> socketProvider, Provider<UserSession> fragmentProvider, Provider<LogContract.LogViewContract> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LogPresenter get() {  
    // Providers are read left to right, so if one throws, the ones before it have already been
    // called and no presenter is returned.
    LogPresenter instance = new LogPresenter(idProvider.get(), uuidProvider.get(), repositoryProvider.get(), socketProvider.get(), fragmentProvider.get(), viewProvider.get());
    // Injection must follow construction. registerListeners is called here rather than in
    // LogPresenter's constructor, so a presenter built without this injector skips that call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogPresenter> create(MembersInjector<LogPresenter> membersInjector, Provider<Long> idProvider, Provider<String> uuidProvider, Provider<MainService> repositoryProvider, Provider<SceneService> socketProvider, Provider<UserSession> fragmentProvider, Provider<LogContract.LogViewContract> viewProvider) {  
    return new LogPresenter_Factory(membersInjector, idProvider, uuidProvider, repositoryProvider, socketProvider, fragmentProvider, viewProvider);
  }
}
