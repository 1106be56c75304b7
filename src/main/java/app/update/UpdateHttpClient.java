/*
 * Implements e_2 on top of the ef.a_2 request builders. It offers two calls that return a response
 * string, a file download, and a call that takes only a URL. Each result goes to the caller's
 * callback, with errors sent to onError and successes sent to onSuccess or the file callbacks.
 */
package app.update;

import af.e_2;

import androidx.annotation.NonNull;

import app.json.JsonUtil;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class UpdateHttpClient implements e_2 {

    /**
     * Fixed at construction, and it affects only a, since b always sends string parameters.
     */
    private boolean useJson;

    public UpdateHttpClient(boolean useJson) {
        this.useJson = useJson;
    }

    /**
     * Copies into a TreeMap, so keys come out sorted and each value becomes its toString text:
     * {"b": 2, "a": true} gives {"a": "true", "b": "2"}. A null value throws NullPointerException,
     * and a non-String key throws ClassCastException.
     */
    private Map<String, String> toStringMap(Map<String, Object> params) {
        Map<String, String> newParams = new TreeMap<>();
        for (Map.Entry entry : params.entrySet()) {
            newParams.put((String) entry.getKey(), entry.getValue().toString());
        }
        return newParams;
    }

    /**
     * With useJson, Gson serializes the whole map as a JSON body, so nested values keep their
     * structure. Otherwise toStringMap flattens each value into a string parameter. Both branches
     * share one handler that passes the error or response string through unchanged.
     */
    @Override
    public void a(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final e_2.a_2 callback) {
        // JSON 请求体或表单参数
        (useJson ? ef.a_2.i()
                .b(url)
                .d(JsonUtil.getGson().toJson(params))
                .e(MediaType.parse("application/json; charset=utf-8"))
                .c()
                : ((ff.c_2) ef.a_2.h().b(url))
                        // 添加信息
                        .d(toStringMap(params))
                        // 创建网络请求
                        .c())
                .b(new gf.c_2() {

                    @Override
                    public void d(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void e(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Works like a in string mode, but is built from ef.a_2.c() and ignores useJson.
     */
    @Override
    public void b(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final e_2.a_2 callback) {
        ((ff.a_2) ef.a_2.c().b(url))
                // 添加信息
                .e(toStringMap(params))
                // 创建网络请求
                .d()
                // 执行请求
                .b(new gf.c_2() {

                    @Override
                    public void d(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void e(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void c(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final e_2.b_2 callback) {
        // The URL goes to both b and a of the builder, path and fileName go to the gf.b_2
        // constructor, and the resulting File reaches callback.b.
        ef.a_2.c().b(url).a(url)
                        .d()
                        .b(new gf.b_2(path, fileName) {

                            @Override
                            public void c(Request request, int id) {
                                super.c(request, id);
                                callback.onStart();
                            }

                            @Override
                            public void a(float progress, long total, int id) {
                                callback.a(progress, total);
                            }

                            @Override
                            public void d(Call call, Exception e, int id) {
                                callback.onError(e);
                            }

                            @Override
                            public void e(File response, int id) {
                                callback.b(response);
                            }
                        });

    }

    @Override
    public void d(@NonNull String url) {
        // Passes the URL alone to ef.a_2.e().a, with no callback and no result.
        ef.a_2.e().a(url);
    }

}
