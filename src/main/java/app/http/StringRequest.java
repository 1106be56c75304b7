/*
 * Sends a fixed string as the body of a POST request, using the given media type or plain UTF-8
 * text when none is supplied.
 */
package app.http;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.http.util.Preconditions;

public class StringRequest extends HttpRequest {

    /**
     * Fallback type applied in the constructor when mediaType is null.
     */
    private static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public StringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;

        if (content == null) {
            Preconditions.fail("the content can not be null !");
        }

        if (this.mediaType == null) this.mediaType = DEFAULT_MEDIA_TYPE;

    }


    @Override
    protected RequestBody createBody() {
        // The charset in the media type decides how the content is encoded to bytes; the default
        // type gives UTF-8.
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }
}
