package lyjcontract;

public final class LyjPresenterValidator {
    /**
     * Hands the presenter to its view once it is built.
     */
    public static void validate(LyjPresenter instance) {
        instance.setupListeners();
    }
}
