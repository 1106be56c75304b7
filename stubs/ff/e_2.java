// Stand-in for the okhttputils-style built request (its library is not served by a registry):
// runs it on OkHttp's dispatcher and hands the answer to the callback on the main thread.
// Not the library's code.
package ff;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class e_2 {

    private final Request request;

    e_2(Request request) {
        this.request = request;
    }

    public <T> void b(final gf.a_2<T> callback) {
        final ef.a_2 http = ef.a_2.e();
        final int id = 0;
        http.post(() -> callback.c(request, id));
        http.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                http.post(() -> callback.d(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = callback.parse(response, id);
                    http.post(() -> callback.e(result, id));
                } catch (Exception e) {
                    http.post(() -> callback.d(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
