/*
 * Wraps another RequestBody and reports how many bytes have been written while it is sent. writeTo
 * places a CountingSink between the delegate and the real sink, and each write through it adds the
 * chunk size to a running total and calls the listener with that total and the delegate's length.
 * Media type and length are taken from the delegate.
 */
package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装 OkHttp 的 {@link RequestBody}，提供上传进度显示。
 */
public class ProgressRequestBody extends RequestBody {
    //实际的待包装请求体
    protected RequestBody delegate;
    //进度回调接口
    protected ProgressListener listener;
    //包装后用于计数的Sink
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 stands for an unknown length when the delegate throws.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink per write starts the total at zero, so a body written twice reports
        // from zero again.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes data still held in the Okio buffer into the counting sink, so the last
        // progress event reaches the full length.
        bufferedSink.flush();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count grows only after the downstream write returns, so a failing write reports
            // no progress for that chunk.
            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, contentLength());
        }
    }

}
