/*
 * Finishes a built GatewayJoinPresenter by running its setupListeners step.
 */
package gateway.join;

import dagger.MembersInjector;

public final class GatewayJoinPresenterMembersInjector {

    public static void injectMembers(GatewayJoinPresenter presenter) {
        presenter.setupListeners();
    }

}
