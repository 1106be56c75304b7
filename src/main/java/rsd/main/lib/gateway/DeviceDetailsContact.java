/*
 * Pairs the contract between the device-details screen and its presenter. View adds channel-change
 * result callbacks to BaseView. Persenter extends DeviceDataProvider with device control, reset
 * menus, channel switching, NB status and timing queries, and name sync.
 */
package rsd.main.lib.gateway;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.BaseView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

import com.trello.rxlifecycle.LifecycleTransformer;

public class DeviceDetailsContact {

    /**
     * DeviceDetailsActivity implements this; bindUntilDestroyEvent lets Rx work end when the view
     * is destroyed.
     */
    public interface View extends BaseView {

        @NonNull
        @Override
        <T> LifecycleTransformer<T> bindUntilDestroyEvent();

        @Override
        void dismissLoading();

        void onChangeChannelSuccess();

        /**
         * Receives the state code and message of the failed channel change.
         */
        void onChangeChannelError(String stateCode, String stateMsg);

        @Override
        void setPresenter(DeviceDataProvider presenter);

        @Override
        void showLoading();
    }

    /**
     * Commands are passed as Func0 suppliers, and results come back through the Action1 success
     * and error callbacks rather than as a return value.
     */
    public interface Persenter extends DeviceDataProvider {
        void control(Func0<DeviceControlRequest.Command> command, Action1<? super DeviceControlResponse> onSuccess, Action1<Throwable> onError);

        void controls(Func0<List<DeviceControlRequest.Command>> commands, Action1<? super DeviceControlResponse> onSuccess, Action1<Throwable> onError);

        long getFeedId();

        @Override
        String getUUID();

        /**
         * The menu actions take the calling Activity, which DeviceDetailsActivity passes as
         * itself.
         */
        void onMenuResetDevice(Activity mActivity);

        void onMenuResetZll(Activity mActivity);

        void onMenuResetAllData(Activity mActivity);

        void showChangeChannelDialog(Activity mActivity);

        // NB
        @Override
        Observable<TelecomNBDeviceinfoResponse> getNBDeviceStatus();

        @Override
        Observable<DeviceTimeGetResponse> deviceTimeGet();

        @Override
        Observable<GetDeviceStreamResponse> getDeviceStream();

        Observable<DeviceTimeCountResponse> deviceTimeCount();

        Observable<BaseResponse> deviceTimeRefresh();

        void upNames();
    }
}
