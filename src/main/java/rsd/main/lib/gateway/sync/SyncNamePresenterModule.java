/*
 * Holds the screen's view and hands it out so it can be injected into the presenter.
 */
package rsd.main.lib.gateway.sync;

public class SyncNamePresenterModule {
    private final SyncNameContract.View mView;

    public SyncNamePresenterModule(SyncNameContract.View view) {
        this.mView = view;
    }

    SyncNameContract.View provideLoginContractView() {
        return mView;
    }
}
