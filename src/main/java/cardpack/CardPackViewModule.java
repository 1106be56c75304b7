/*
 * Holds one CardPackView, fixed at construction, for CardPackViewFactory.provideView, which
 * rejects a null view.
 */
package cardpack;

public class CardPackViewModule {
    private final CardPackView view;

    public CardPackViewModule(CardPackView view) {
        this.view = view;
    }

    CardPackView getView() {
        return view;
    }
}
