/*
 * Callbacks that BrasaTiaGatewayPresenter invokes on the main thread: error methods receive a
 * request's Throwable, failure methods an empty code and the server message, and showBrands the
 * filtered brand rows.
 */
package brasatia;

import com.brirebex.smarthome.wifiapp.device.BaseView;
import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaBasicInfoResponse;

import java.util.List;

public interface BrasaTiaGatewayView extends BaseView {

    void showBasicInfoError(Throwable e);

    void showBasicInfoFailure(String code, String msg);

    void showBrands(List<BrasaTiaBasicInfoResponse.Data> brands);

    void showUpgradeError(Throwable e);

    void showUpgradeFailure(String code, String msg);

    void onUpgradeSuccess();
}
