/*
 * Finishes a built presenter by calling its setupListeners, a step that runs after the
 * constructor.
 */
package app.toilet;

public final class ToiletLidPresenter_MembersInjector implements kf.b_2<ToiletLidPresenter> {

    public static void injectMembers(ToiletLidPresenter instance) {
        instance.setupListeners();
    }
}
