/*
 * Copies one stream into another for an HttpRequest, chunk by chunk. It uses the request's
 * bufferSize, adds each chunk's length to the request's bytesRead and then notifies its progress
 * listener. At end of input it returns the request, and ClosingCallable then flushes and closes
 * the Closeable handed in.
 */
package cn.com.oblenex.venvy.time;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class CopyTask extends ClosingCallable<Object> {
    final HttpRequest owner;
    private final InputStream input;
    private final OutputStream output;

    CopyTask(HttpRequest request, Closeable closeable, boolean closeQuietly, InputStream inputStream, OutputStream outputStream) {
        super(closeable, closeQuietly);
        this.owner = request;
        this.input = inputStream;
        this.output = outputStream;
    }

    @Override
    public final Object run() throws IOException {
        byte[] buffer = new byte[this.owner.bufferSize];
        while (true) {
            int read = this.input.read(buffer);
            if (read == -1) {
                // Returns the owning request rather than a byte count; callers take the data from
                // the output stream.
                return this.owner;
            }
            this.output.write(buffer, 0, read);
            // bytesRead is never reset here, so it keeps growing across copies made for the same
            // request.
            this.owner.bytesRead += read;
            ProgressListener progressListener = this.owner.progressListener;
            long progress = this.owner.bytesRead;
            long total = this.owner.totalLength;
            progressListener.onProgress();
        }
    }
}
