/*
 * Static hook that runs listener setup on an already built slot presenter.
 */
package app.feed.component;

import lf.b_2;

public final class SlotPresenterMembersInjector implements b_2<SlotPresenter> {
  public static void injectSetupListeners(SlotPresenter instance) {
    instance.setupListeners();
  }
}
