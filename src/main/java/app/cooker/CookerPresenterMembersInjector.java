package app.cooker;

public final class CookerPresenterMembersInjector {
    /**
     * Hands the presenter to its view once it is built.
     */
    public static void bindListeners(CookerPresenter instance) {
        instance.setupListeners();
    }
}
