/*
 * Injects a SwitchS3Fragment in two steps. It first runs the injector for the fragment's
 * LogsListFragment part, then assigns a SlotPresenter taken from the provider to the fragment's
 * package-visible presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import com.brirebex.smarthome.wifiapp.device.LogsListFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwitchS3FragmentMembersInjector
    implements MembersInjector<SwitchS3Fragment> {
  private final MembersInjector<LogsListFragment> fragmentBaseInjector;
  private final Provider<SlotPresenter> presenterProvider;

  /**
   * The assert statements check their arguments only when assertions are enabled at run time.
   */
  public SwitchS3FragmentMembersInjector(
      MembersInjector<LogsListFragment> fragmentBaseInjector,
      Provider<SlotPresenter> presenterProvider) {
    assert fragmentBaseInjector != null;
    this.fragmentBaseInjector = fragmentBaseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SwitchS3Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected before the presenter field, so the presenter assignment is the
    // last step.
    fragmentBaseInjector.injectMembers(instance);
    // Each injection makes a new get() call on the provider; the field is package-private, which
    // lets this same-package class assign it.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SwitchS3Fragment> create(
      MembersInjector<LogsListFragment> fragmentBaseInjector,
      Provider<SlotPresenter> presenterProvider) {
    return new SwitchS3FragmentMembersInjector(fragmentBaseInjector, presenterProvider);
  }
}
