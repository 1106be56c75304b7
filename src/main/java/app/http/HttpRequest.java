/*
 * Holds the shared state of one request and drives how it becomes an OkHttp Request. The
 * constructor fills the builder with URL, tag and headers at once, and build2 then runs the
 * subclass steps createBody, wrapBody and buildRequest in that order. asCall hands the request to
 * RequestCall for execution.
 */
package app.http;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.http.callback.RequestCallback;
import app.http.util.Preconditions;

public abstract class HttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    /**
     * Shared builder filled during construction; subclasses finish it by choosing the HTTP method
     * in buildRequest.
     */
    protected Request.Builder requestBuilder = new Request.Builder();

    protected HttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;

        if (url == null) {
            Preconditions.fail("url can not be null.");
        }

        applyUrlAndTag();
    }

    private void applyUrlAndTag() {
        requestBuilder.url(url).tag(tag);
        applyHeaders();
    }

    protected void applyHeaders() {

        Headers.Builder builder = new Headers.Builder();

        // With no headers the builder keeps its defaults; otherwise the given map replaces all
        // headers on the builder in one step.
        if (this.headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet()) {
            builder.add(key, headers.get(key));
        }
        requestBuilder.headers(builder.build());
    }

    protected abstract RequestBody createBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public Request build2(RequestCallback callback) {
        return buildRequest(wrapBody(createBody(), callback));
    }

    public RequestCall asCall() {
        return new RequestCall(this);
    }

    /**
     * Default keeps the body as is; FormRequest overrides this to add upload progress.
     */
    protected RequestBody wrapBody(RequestBody requestBody, RequestCallback callback) {
        return requestBody;
    }

    public int getId() {
        return id;
    }
}
