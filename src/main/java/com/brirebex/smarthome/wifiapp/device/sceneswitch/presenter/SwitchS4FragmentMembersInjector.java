/*
 * Fills a SwitchS4Fragment's injectable members. It first runs the base injector for the members
 * declared by LogsListFragment, then sets presenter6 from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import com.brirebex.smarthome.wifiapp.device.LogsListFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwitchS4FragmentMembersInjector
    implements MembersInjector<SwitchS4Fragment> {
  private final MembersInjector<LogsListFragment> baseFragmentInjector;

  private final Provider<SwitchS4Presenter> presenterProvider;

  public SwitchS4FragmentMembersInjector(
      MembersInjector<LogsListFragment> baseFragmentInjector,
      Provider<SwitchS4Presenter> presenterProvider) {
    assert baseFragmentInjector != null;
    this.baseFragmentInjector = baseFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SwitchS4Fragment> create(
      MembersInjector<LogsListFragment> baseFragmentInjector,
      Provider<SwitchS4Presenter> presenterProvider) {
    return new SwitchS4FragmentMembersInjector(
        baseFragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SwitchS4Fragment instance) {
    if (instance == null) {
      // A null fragment fails here, before either injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseFragmentInjector.injectMembers(instance);
    // Takes whatever the provider returns at this call. A second injectMembers() call replaces
    // presenter6 with a new get() result.
    instance.presenter6 = presenterProvider.get();
  }
}
