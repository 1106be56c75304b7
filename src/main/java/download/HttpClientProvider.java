package download;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the download tasks share, built on first use.
 */
final class HttpClientProvider {

    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
