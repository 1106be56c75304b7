// Stand-in for the okhttputils-style string callback (its library is not served by a registry).
// Not the library's code.
package gf;

import java.io.IOException;

import okhttp3.Response;

public abstract class c_2 extends a_2<String> {

    @Override
    public String parse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
