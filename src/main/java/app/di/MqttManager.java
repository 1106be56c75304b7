package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.api.http.ApiServiceModule;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The session's API set-up and the local MQTT link. init hands the application the API module it
 * builds its component from; the components are read back here. The local link needs an MQTT
 * broker client, which the build does not have: it stays closed, so isConnected2() is false and
 * device and scene commands go to the cloud over HTTP.
 */
public final class MqttManager {
    private static final String PREF_FILE = "mqtt_server";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_SERVER_HOST = "serverHost";

    private static final MqttManager INSTANCE = new MqttManager();

    private AppApplication application;
    private int sessionMode;

    private MqttManager() {}

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the API module for the configured server (test or production) and hands it to the
     * application, which builds its API component from it.
     */
    public void init(AppApplication application, Action1<ApiServiceModule> onApiModule, int sessionMode) {
        this.application = application;
        this.sessionMode = sessionMode;
        String baseUrl = ApiConfig.getBaseUrl(ApiConfig.isTestApi(application));
        onApiModule.call(new ApiServiceModule(baseUrl));
    }

    public int getSessionMode() {
        return sessionMode;
    }

    public AppComponent getApiComponent() {
        return application.getApiComponent();
    }

    public AppComponent getAppComponent() {
        return getApiComponent();
    }

    public AppComponent getComponent() {
        return getApiComponent();
    }

    /**
     * Called after log-in with the server kind and the token; the link is not opened (see the
     * class comment).
     */
    public void startListening(boolean testApi, String token, Handler handler) {
    }

    public void stopListening() {
    }

    /**
     * Without a broker client the link is not opened.
     */
    public void open() {
    }

    public void close(Action0 onClosed) {
        if (onClosed != null) {
            onClosed.call();
        }
    }

    /**
     * Never connected (see the class comment), so callers take the HTTP path.
     */
    public boolean isConnected2() {
        return false;
    }

    public void publishUserMessage(String data, Action0 onSuccess, Action1<Throwable> onError) {
        onError.call(new IllegalStateException("MQTT not connected"));
    }

    public void publishControl(String deviceId, String data, Action0 onSuccess, Action1<Throwable> onError) {
        onError.call(new IllegalStateException("MQTT not connected"));
    }

    private SharedPreferences preferences() {
        return application.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * True unless a server of one's own (group id and host) is set.
     */
    public boolean isUseDefault() {
        return TextUtils.isEmpty(getGroupId()) || TextUtils.isEmpty(getServerIp());
    }

    public String getGroupId() {
        return preferences().getString(KEY_GROUP_ID, "");
    }

    public String getServerIp() {
        return preferences().getString(KEY_SERVER_HOST, "");
    }
}
