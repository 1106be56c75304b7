package mqtt;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirebex.smarthome.base.BaseContext;

/**
 * The local MQTT server the app links to: group id, host and whether TLS is used. Kept in the
 * "mqtt_server" preferences that app.di.MqttManager reads at start, so a change takes effect on the
 * next start.
 */
public final class SocketClient {
    private static final String PREF_FILE = "mqtt_server";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_SERVER_HOST = "serverHost";
    private static final String KEY_TLS = "tlsEnabled";

    private static final SocketClient INSTANCE = new SocketClient();

    private SocketClient() {}

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return BaseContext.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public String getGroupId() {
        return preferences().getString(KEY_GROUP_ID, "");
    }

    public void setGroupId(String groupId) {
        preferences().edit().putString(KEY_GROUP_ID, groupId).apply();
    }

    public String getServerHost() {
        return preferences().getString(KEY_SERVER_HOST, "");
    }

    public void setServerHost(String host) {
        preferences().edit().putString(KEY_SERVER_HOST, host).apply();
    }

    public boolean isTlsEnabled() {
        return preferences().getBoolean(KEY_TLS, false);
    }

    public void setTlsEnabled(boolean enabled) {
        preferences().edit().putBoolean(KEY_TLS, enabled).apply();
    }
}
