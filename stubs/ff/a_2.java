// Stand-in for the okhttputils-style GET builder (its library is not served by a registry):
// the params go into the query string. Not the library's code.
package ff;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class a_2 extends b_2<a_2> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public a_2 e(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public e_2 d() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        return new e_2(request().url(httpUrl.build()).get().build());
    }
}
