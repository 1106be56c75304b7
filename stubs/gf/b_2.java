// Stand-in for the okhttputils-style file callback (its library is not served by a registry):
// saves the answer as dir/fileName, reporting progress. Not the library's code.
package gf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class b_2 extends a_2<File> {

    private final String dir;
    private final String fileName;

    public b_2(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public File parse(Response response, final int id) throws IOException {
        File parent = new File(dir);
        if (!parent.exists() && !parent.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(parent, fileName);
        final long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? done * 1f / total : 0f;
                ef.a_2.e().post(() -> a(progress, total, id));
            }
        }
        return file;
    }
}
