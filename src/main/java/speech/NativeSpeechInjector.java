/*
 * Connects the speech library to this app. initialize registers one instance with SpeechInject and
 * sets up the speech SDK, while speechNativeControl sends a text to the server's native-control
 * endpoint and reports the result through optional callbacks. Invalid input is rejected locally
 * through onError with code "-1". Server responses go to onSuccess or onError, and transport
 * failures go to onException. parseJson hands JSON parsing to the app's JsonUtil.
 */
package speech;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.feature.Action1;
import com.iflytek.feature.Action2;
import com.iflytek.feature.SpeechInject;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import app.json.JsonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NativeSpeechInjector extends SpeechInject {

    public static void initialize(Context context, boolean debuggable) {
        // A non-null instance means setup has already run, so repeated calls neither register
        // again nor create the speech utility again.
        if (SpeechInject.getInstance() != null) {
            // 已经初始化
            return;
        }
        // The instance is registered before the SDK utility is created, and the app id is read
        // from string resources.
        SpeechInject.init(new NativeSpeechInjector());

        // 初始化讯飞
        SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.xfyun_appid));
        // 日志
        if (!debuggable) {
            // Logging is turned off only when not debuggable; debuggable builds keep the SDK's
            // default.
            Setting.setShowLog(false);
        }
    }

    @Override
    public void speechNativeControl(String text, Action1<String> onSuccess, Action2<String, String> onError, Action1<Throwable> onException) {
        final String accessToken = AppApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            // 没有登录，无法使用部分语音功能！
            if (onError != null) {
                onError.call("-1", "没有登录，无法使用部分语音功能！");
            }
            return;
        }
        // Texts over 16 characters are refused without a request: 16 characters pass, while 17
        // trigger onError("-1", ...).
        if (text.length() > 16) {
            if (onError != null) {
                onError.call("-1", "非法请求！");
            }
            return;
        }

        RxGsonCachedApiService apiService = AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService();
        // The request runs on an IO thread, and results return on the main thread, where the
        // callbacks run.
        apiService.speechNativeControl(accessToken, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleResult(onSuccess, onError, response)
                        , throwable -> handleError(onException, throwable));
    }

    /**
     * Every callback is null-checked, so callers may pass null for any of them.
     */
    private static void handleResult(Action1<String> onSuccess, Action2<String, String> onError, BaseResponse response) {
        if (response.isSuccess()) {
            // 请求服务端控制成功
            if (onSuccess != null) {
                onSuccess.call(response.msg);
            }
        } else {
            if (onError != null) {
                onError.call(response.code, response.msg);
            }
        }
    }

    private static void handleError(Action1<Throwable> onException, Throwable e) {
        if (onException != null) {
            onException.call(e);
        }
    }

    @Override
    public <T> T parseJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson2(json, clazz);
    }
}
