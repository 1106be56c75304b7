/*
 * Calls setupListeners on a given GroupPresenter, which only defers to DevicePresenter's version.
 */
package app.group;

import lf.b_2;

public final class GroupPresenterInjector implements b_2<GroupPresenter> {

    public static void injectSetupListeners(GroupPresenter instance) {
        instance.setupListeners();
    }

}
