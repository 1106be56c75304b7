/*
 * Defines the contract between the binding screen and its host activity. The activity implements
 * Presenter, and each request method returns an rx Subscription so the caller can cancel it, with
 * the outcome reported through one of the two callback interfaces.
 */
package rsd.main.lib.bind;

import androidx.annotation.NonNull;

import rx.Subscription;

public class BindDeviceContact {
    public interface Presenter {
        void onSuccessComplete();

        void onFailComplete();

        Subscription bindDevice(final long feedId,
                                @NonNull String deviceId,
                                @NonNull String accessKey,
                                @NonNull String uuid,
                                @NonNull BindDeviceCallback callback);

        Subscription bindDevice(@NonNull String deviceId,
                                @NonNull String accessKey,
                                @NonNull BindDeviceCallback callback);

        Subscription getDeviceIsonline(@NonNull String uuid,
                                       @NonNull GetDeviceIsonlineCallback callback);

        Subscription bindTuyaDevice(@NonNull String uuid, @NonNull String token, @NonNull BindDeviceCallback callback);

        Subscription bindYsDevice(@NonNull String deviceSerial, @NonNull String appKey, @NonNull String token, @NonNull BindDeviceCallback callback);
    }

    public interface BindDeviceCallback {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * BindDeviceByUdpFragment retries the online check after onFail and fails at once, with a UUID
     * message, on onParamError.
     */
    public interface GetDeviceIsonlineCallback {
        void onSuccess();

        void onFail(final Throwable throwable);

        void onParamError();
    }
}
