/*
 * Completes a constructed presenter's setup by invoking its setupListeners hook.
 */
package app.stream;

public final class VelleDexInjector implements kf.b_2<VelleDexPresenter> {
    public static void inject(VelleDexPresenter instance) {
        instance.setupListeners();
    }
}
