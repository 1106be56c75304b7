/*
 * Member injection for the curtain presenter only calls setupListeners on the given instance.
 */
package talberio;

import di.injector.Injector;

public final class CurtainPresenterMembersInjector implements Injector<CurtainPresenter> {
    public static void injectMembers(CurtainPresenter instance) {
        instance.setupListeners();
    }
}
