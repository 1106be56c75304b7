/*
 * Completes a SolleZaPresenter's setup by invoking its setupListeners method after construction.
 */
package solleza;

import di.inject.MembersInjector;

public final class SolleZaInjector implements MembersInjector<SolleZaPresenter>{
    public static void inject(SolleZaPresenter t) {
        t.setupListeners();
    }
}
