/*
 * Static hook that calls setupListeners on a presenter that is already built, so listener setup
 * runs after construction.
 */
package app.gateway;

/**
 * inject
 */
public final class TYGatewayDetailsPresenterInjector implements kf.b_2<TYGatewayDetailsPresenter>
{
    public static void injectSetupListeners(TYGatewayDetailsPresenter instance) {

        instance.setupListeners();
    }

}
