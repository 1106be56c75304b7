// Stand-in for the XUpdate library's HTTP transport type, under the obfuscated name the app's
// UpdateHttpClient implements (com.xuexiang.xupdate is not served by a registry).
package af;

import java.io.File;
import java.util.Map;

public interface e_2 {

    /** POST request. */
    void a(String url, Map<String, Object> params, a_2 callback);

    /** GET request. */
    void b(String url, Map<String, Object> params, a_2 callback);

    /** Downloads url into path/fileName. */
    void c(String url, String path, String fileName, b_2 callback);

    /** Cancels the download of url. */
    void d(String url);

    interface a_2 {

        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface b_2 {

        void onStart();

        /** Progress as a fraction of total bytes. */
        void a(float progress, long total);

        void b(File file);

        void onError(Throwable error);
    }
}
