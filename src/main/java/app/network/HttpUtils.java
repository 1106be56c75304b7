/*
 * Posts a JSON string to a URL through one shared OkHttp client and only logs the outcome; callers
 * get nothing back.
 */
package app.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static String TAG = "devlog";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client serves every call, so its connection pool and threads are shared.
     */
    private static OkHttpClient client = new OkHttpClient();

    /**
     * 提交json格式数据
     */
    public static void postJson(final String url, String json) throws IOException {
        final RequestBody requestBody = RequestBody.create(JSON_TYPE, json);
        final Request request = new Request.Builder().url(url).post(requestBody).build();
        // enqueue runs the call on OkHttp's own threads, so postJson returns before the request
        // completes.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // A successful body is read in full and logged. Any other response is just closed,
                // and a failure only logs, without the exception text.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Log.i(TAG, "HttpUtils--->onResponse --->" + string);
                } else {
                    response.close();
                }
            }
        });

    }

}
