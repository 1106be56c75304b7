/*
 * Calls setupListeners on an already constructed presenter, so listener wiring follows
 * construction.
 */
package app.sollelio;

public final class SolleLioPresenter_MembersInjector
        implements kf.b_2<SolleLioPresenter> {

    public static void injectSetupListeners(SolleLioPresenter instance) {
        instance.setupListeners();
    }
}
