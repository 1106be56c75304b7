package app.voice;

import android.app.Activity;

import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import android.text.TextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import toast.ToastUtils;

/**
 * Asks the server who administers a device before it is bound. The callback gets 1 when the
 * logged-in account already holds it, 2 with the admin's phone when another account does, and 0
 * when it is unbound. A failed request is shown as a toast and the callback is not called.
 */
public class AdminPhoneChecker {

    public static final int UNBOUND = 0;
    public static final int BOUND_TO_ME = 1;
    public static final int BOUND_TO_OTHER = 2;

    private Activity activity;

    public AdminPhoneChecker setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void checkAdminPhone(String uuid, Observable.Transformer<DeviceAdminResponse, DeviceAdminResponse> lifecycle,
                                Action2<Integer, String> callback) {
        AppApplication app = AppApplication.getInstance();
        app.getApiComponent().apiService().deviceAdmin(new DeviceAdminRequest(app.getToken(), null, uuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle)
                .subscribe(response -> {
                    if (!response.isBind()) {
                        callback.call(UNBOUND, response.adminphone);
                    } else if (TextUtils.equals(app.getLoginName(), response.adminphone)) {
                        callback.call(BOUND_TO_ME, response.adminphone);
                    } else {
                        callback.call(BOUND_TO_OTHER, response.adminphone);
                    }
                }, throwable -> {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showError(activity, throwable.getMessage());
                    }
                });
    }
}
