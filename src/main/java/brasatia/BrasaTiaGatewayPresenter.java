/*
 * Presenter for a gateway screen: loadBasicInfo fetches base info and upgradeGateway requests a
 * gateway upgrade, both through the brasaTia manager of the application's API component. Each
 * request runs on the io scheduler, delivers on the main thread and is composed with the view's
 * bindUntilDestroyEvent transformer. The result then goes to a private handler that calls back
 * into BrasaTiaGatewayView. Transport errors reach the show...Error callbacks, and responses whose
 * code is not 1 reach the show...Failure callbacks.
 */
package brasatia;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaBasicInfoResponse;
import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaUpgradeGWResponse;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrasaTiaGatewayPresenter extends DevicePresenter {

    public static final String TAG = "t9.k";

    /**
     * Kept with its gateway-specific type so the handlers can call BrasaTiaGatewayView methods.
     */
    private BrasaTiaGatewayView view;

    protected BrasaTiaGatewayPresenter(
            long feedId,
            String deviceUuid,
            RxFromCachedApiService mRxFromCachedApiService,
            RxGsonCachedApiService RxGsonCachedApiService,
            SessionManager sessionManager,
            BrasaTiaGatewayView view) {

        super(feedId, deviceUuid , mRxFromCachedApiService,
                RxGsonCachedApiService, sessionManager, view);

        this.view = view;
        // Reassigns the base class's service field with the same argument after the super call.
        this.mRxFromCachedApiService = mRxFromCachedApiService;

        Log.e(TAG, "BrasaTiaGatewayPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void loadBasicInfo() {

        AppApplication.getInstance().getApiComponent().brasaTiaManager().getBaseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> onBasicInfo(response),
                        e -> onBasicInfoError(e));
    }

    public void upgradeGateway(String netMac, String version) {
        AppApplication.getInstance().getApiComponent().brasaTiaManager().getUpgradeGW(netMac, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> onUpgradeResponse(response),
                        e -> onUpgradeError(e));
    }

    private void onBasicInfoError(Throwable e) {
        view.showBasicInfoError(e);
    }

    private void onBasicInfo(BrasaTiaBasicInfoResponse response) {
        // Success needs code 1 and a non-null data list; any other code, or code 1 with null data,
        // is reported as a failure with an empty code string and the server message.
        if (response.code == 1 && response.data != null) {
            List<BrasaTiaBasicInfoResponse.Data> brands = new ArrayList<>();
            for (BrasaTiaBasicInfoResponse.Data data : response.data) {
                // TextUtils.equals tolerates a null dataType. For rows typed brand, model, brand
                // the view gets two items, and with no brand rows it gets an empty list.
                if (TextUtils.equals(data.dataType, "brand")) {
                    brands.add(data);
                }
            }
            view.showBrands(brands);
        } else {
            view.showBasicInfoFailure("", response.msg);
        }
    }

    private void onUpgradeError(Throwable e) {
        view.showUpgradeError(e);
    }

    private void onUpgradeResponse(BrasaTiaUpgradeGWResponse response) {
        if (response.code == 1) {
            view.onUpgradeSuccess();
        } else {
            view.showUpgradeFailure("", response.msg);
        }
    }

}
