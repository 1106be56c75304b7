/*
 * Single-method callback that hands the CompletedOrderActivity instance to the implementer of
 * onOrderCompleted.
 */
package cardpack;

import com.brirebex.smarthome.wifiapp.order.complete.CompletedOrderActivity;

public interface CompletedOrderListener {
    void onOrderCompleted(CompletedOrderActivity activity);
}
