/*
 * Keeps the CardExpireView given at construction and returns it unchanged from getView.
 */
package cardexpire;

public class CardExpireModule {
    private final CardExpireView view;

    public CardExpireModule(CardExpireView view) {
        this.view = view;
    }

    CardExpireView getView() {
        return view;
    }
}
