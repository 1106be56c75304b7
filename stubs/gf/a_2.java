// Stand-in for the okhttputils-style callback base (its library is not served by a registry).
// Not the library's code.
package gf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class a_2<T> {

    /** Before the request is sent, on the main thread. */
    public void c(Request request, int id) {
    }

    /** Download progress: the fraction done and the total bytes, on the main thread. */
    public void a(float progress, long total, int id) {
    }

    public abstract void d(Call call, Exception e, int id);

    public abstract void e(T response, int id);

    /** Turns the answer into the result, on OkHttp's thread. */
    public abstract T parse(Response response, int id) throws IOException;
}
