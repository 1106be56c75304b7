/*
 * Holds the given PayOrderView so a provider factory can hand it out.
 */
package pay.order;

public class PayViewModule {

    private final PayOrderView view;

    public PayViewModule(PayOrderView view) {
        this.view = view;
    }

    PayOrderView getView() {
        return view;
    }
}
