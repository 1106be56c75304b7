/*
 * Describes a GET request: it has no body, so the null from createBody passes through wrapBody
 * unchanged and buildRequest ignores it, using the URL, tag and headers already set up by
 * HttpRequest.
 */
package app.http;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends HttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }


    @Override
    protected RequestBody createBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return requestBuilder.get().build();
    }
}
