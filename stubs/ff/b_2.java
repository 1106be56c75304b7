// Stand-in for the okhttputils-style request builder base (its library is not served by a
// registry): the url and tag every request has. Not the library's code.
package ff;

import okhttp3.Request;

public abstract class b_2<T extends b_2<T>> {

    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T b(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    protected Request.Builder request() {
        return new Request.Builder().url(url).tag(tag);
    }
}
