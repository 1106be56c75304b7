// Stand-in for the okhttputils-style string POST builder (its library is not served by a
// registry). Not the library's code.
package ff;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class d_2 extends b_2<d_2> {

    private String content = "";
    private MediaType mediaType = MediaType.get("text/plain; charset=utf-8");

    public d_2 d(String content) {
        this.content = content;
        return this;
    }

    public d_2 e(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public e_2 c() {
        return new e_2(request().post(RequestBody.create(mediaType, content)).build());
    }
}
