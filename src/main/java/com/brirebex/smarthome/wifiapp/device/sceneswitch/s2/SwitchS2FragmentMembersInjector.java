/*
 * Injects a SwitchS2Fragment in two steps: it first applies the LogsListFragment base-type
 * injector to the same instance, then sets the fragment's presenter4 field from the presenter
 * provider. Both collaborators are fixed at construction, and a null instance is rejected before
 * anything is injected.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.brirebex.smarthome.wifiapp.device.LogsListFragment;

public final class SwitchS2FragmentMembersInjector implements MembersInjector<SwitchS2Fragment> {
  private final MembersInjector<LogsListFragment> logsListFragmentInjector;

  private final Provider<SwitchS2Presenter> presenterProvider;

  public SwitchS2FragmentMembersInjector(
      MembersInjector<LogsListFragment> logsListFragmentInjector,
      Provider<SwitchS2Presenter> presenterProvider) {
    assert logsListFragmentInjector != null;
    this.logsListFragmentInjector = logsListFragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SwitchS2Fragment> of(
      MembersInjector<LogsListFragment> logsListFragmentInjector,
      Provider<SwitchS2Presenter> presenterProvider) {
    return new SwitchS2FragmentMembersInjector(logsListFragmentInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SwitchS2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-type members are injected before the fragment's own field.
    logsListFragmentInjector.injectMembers(instance);
    // Asks the provider on every injection, so whether repeated injections share one presenter
    // depends on the provider passed in.
    instance.presenter4 = presenterProvider.get();
  }
}
