/*
 * Builds POST request bodies from form parameters and optional file uploads, and can wrap them to
 * report upload progress. createBody picks a URL-encoded form when there are no files and a
 * multipart form otherwise, with each parameter and each file added as its own part.
 * HttpRequest.build2 calls createBody, then wrapBody, then buildRequest, so progress wrapping
 * always sees the finished body.
 */
package app.http;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.http.builder.FileUploadParams;
import app.http.callback.RequestCallback;
import app.http.client.HttpManager;

public class FormRequest extends HttpRequest {

    /**
     * Files to send; null or empty means the body is a plain URL-encoded form built only from
     * params.
     */
    private List<FileUploadParams.UploadFile> files;

    public FormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FileUploadParams.UploadFile> files, int id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody createBody() {

        if (files == null || files.isEmpty()) {// 无文件
            FormBody.Builder builder = new FormBody.Builder();
            addFormFields(builder);
            return builder.build();
        }
        // 有文件
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addMultipartFields(builder);
        RequestBody fileBody = null;
        for (int i = 0; i < files.size(); i++) {
            FileUploadParams.UploadFile file = files.get(i);
            String fileName = file.fileName;
            // Each file part's media type comes from its file name; a name the lookup does not
            // recognise falls back to application/octet-stream.
            fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file.content);
            builder.addFormDataPart(file.name, fileName, fileBody);
        }
        return builder.build();
    }

    private void addFormFields(FormBody.Builder builder) {
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
    }

    private void addMultipartFields(MultipartBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each parameter becomes a part with only a Content-Disposition header naming the
                // field; the null media type means the part carries no Content-Type header.
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }

    @Override
    protected RequestBody wrapBody(RequestBody requestBody, final RequestCallback callback) {
        // Without a callback the body is sent unwrapped, so no progress events are produced.
        if (callback == null) return requestBody;
        return new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long bytesWritten, final long contentLength) {

                HttpManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is passed as a fraction of the total, e.g. 512 of 2048 bytes
                        // gives 0.25; the callback runs on the manager's executor rather than on
                        // the thread writing the body.
                        callback.onProgress(bytesWritten * 1.0f / contentLength, contentLength, id);
                    }
                });

            }
        });
    }

    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            // The name is URL-encoded before the lookup, so characters such as spaces are replaced
            // before the map sees the name.
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (contentTypeFor == null) contentTypeFor = "application/octet-stream";

        return contentTypeFor;
    }
}
