/*
 * Its only injection step runs the presenter's setupListeners, which calls the base setup and
 * logs.
 */
package brasatia;

import lf.b_2;

public final class BrasaTiaGatewayPresenterMembersInjector implements b_2<BrasaTiaGatewayPresenter> {

    public static void injectMembers(BrasaTiaGatewayPresenter presenter) {
        presenter.setupListeners();
    }

}
