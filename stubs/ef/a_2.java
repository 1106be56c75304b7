// Stand-in for the okhttputils-style HTTP helper that app.update calls under this obfuscated name
// (its library is not served by a registry): request builders over OkHttp, answers delivered on
// the main thread. Not the library's code.
package ef;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {

    private static volatile a_2 instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private a_2(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /** Sets the client all requests go through. */
    public static a_2 g(OkHttpClient client) {
        synchronized (a_2.class) {
            instance = new a_2(client);
        }
        return instance;
    }

    public static a_2 e() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) instance = new a_2(null);
            }
        }
        return instance;
    }

    /** A GET request. */
    public static ff.a_2 c() {
        return new ff.a_2();
    }

    /** A POST request with form fields. */
    public static ff.c_2 h() {
        return new ff.c_2();
    }

    /** A POST request with a string body. */
    public static ff.d_2 i() {
        return new ff.d_2();
    }

    /** Cancels the queued and running requests tagged with tag. */
    public void a(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public OkHttpClient client() {
        return client;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
