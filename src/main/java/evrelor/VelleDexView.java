package evrelor;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The suffix numbers do not pair up by stream. BLOCK uses onRequestFailed2 with onRequestError,
 * and DIFFVAL uses onRequestFailed6 with onRequestError2. The setters in VelleDexPresenter hold
 * the full mapping.
 */
public interface VelleDexView extends BaseView {



    void onBlockSet(String streamIdValue);

    void onRequestFailed(String code,String msg);

    void onAreaSet(String streamIdValue);

    void onLedStateSet(String streamIdValue);

    void onRequestError(Throwable throwable);
    void onRequestError2(Throwable throwable);

    void onRequestFailed2(String code, String msg);

    void onRequestError3(Throwable throwable);

    void onRequestFailed3(String code, String msg);

    void onRequestFailed4(String code,String msg);

    void onRequestError4(Throwable throwable);

    void onRequestError5(Throwable throwable);

    void onCommandSent(String streamIdValue);

    void onDiffvalSet(String streamIdValue);

    void onRequestError6(Throwable throwable);

    void onRequestFailed5(String code,String msg);

    void onHoldSet(String streamIdValue);

    void onRequestFailed6(String code,String msg);
}
