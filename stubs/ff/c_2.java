// Stand-in for the okhttputils-style form POST builder (its library is not served by a
// registry). Not the library's code.
package ff;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class c_2 extends b_2<c_2> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public c_2 d(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public e_2 c() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new e_2(request().post(form.build()).build());
    }
}
