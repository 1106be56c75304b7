/*
 * Callbacks for a payment screen: card-pack listing, dialog, order and pay messages, a loading
 * indicator, and the results of creating, fetching and paying Wx orders, with Throwable-based
 * error callbacks for card packs, Wx orders, Wx pay results and payment in general.
 */
package pay.order;

import app.json.LifecycleView;

import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.base.entity.http.WxOrderResponse;
import com.brirebex.smarthome.base.entity.http.WxPayResultResponse;

import java.util.List;

public interface PayOrderView extends LifecycleView {

    void showCardPacks(List<CardPackResponse.Pack> packs);

    void onCardPackError(Throwable error);

    void showDialogMessage(String title, String message);//仿ios提示框

    void showOrderMessage(String title, String message);

    void showPayMessage(String title, String message);

    void showOrderError(String title, String message);

    /**
     * Meant to be called in pairs around a request, so a loading indicator is shown and later
     * dismissed.
     */
    void showLoading();
    void dismissLoading();

    void onWxOrderCreated(WxOrderResponse response);
    void onWxOrderFetched(WxOrderResponse response);
    void onWxOrderError(Throwable error);

    void onWxPayResult(WxPayResultResponse response);
    void onWxPayError(Throwable error);

    void onPayError(Throwable error);
}
