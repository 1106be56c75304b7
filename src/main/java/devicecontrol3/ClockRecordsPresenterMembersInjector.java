/*
 * Runs setupListeners on the given presenter; each call repeats that setup.
 */
package devicecontrol3;

import lf.b_2;

public final class ClockRecordsPresenterMembersInjector implements b_2<ClockRecordsPresenter> {
    public static void injectMembers(ClockRecordsPresenter clockRecordsPresenter) {
        clockRecordsPresenter.setupListeners();
    }
}
