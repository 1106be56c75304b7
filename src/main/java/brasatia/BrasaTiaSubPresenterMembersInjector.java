/*
 * Injection consists only of calling the presenter's setupListeners.
 */
package brasatia;

import lf.b_2;

public final class BrasaTiaSubPresenterMembersInjector implements b_2<BrasaTiaSubPresenter> {

    public static void injectMembers(BrasaTiaSubPresenter presenter) {
        presenter.setupListeners();
    }

}
