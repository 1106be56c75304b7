package purifier;

public final class WaterCleanerPresenterMembersInjector {
    /**
     * Hands the presenter to its view once it is built.
     */
    public static void injectMembers(WaterCleanerPresenter instance) {
        instance.setupListeners();
    }
}
