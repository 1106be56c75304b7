/*
 * Finishes a constructed SwitchesPresenter by running its setupListeners step.
 */
package app.switches.presenter;

public final class SwitchesPresenterInjector implements kf.b_2<SwitchesPresenter> {

    public static void injectMembers(SwitchesPresenter instance) {
        instance.setupListeners();
    }
}
