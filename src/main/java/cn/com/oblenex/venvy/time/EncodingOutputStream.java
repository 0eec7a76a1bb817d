/*
 * Buffered byte stream that also accepts text, turning each string into bytes with its
 * CharsetEncoder before buffering them.
 */
package cn.com.oblenex.venvy.time;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;

public final class EncodingOutputStream extends BufferedOutputStream {
    private CharsetEncoder encoder;

    public final EncodingOutputStream encode(String text) throws IOException {
        // The encoded buffer's backing array can be longer than its content, so only bytes up to
        // limit are written.
        ByteBuffer buffer = this.encoder.encode(CharBuffer.wrap(text));
        super.write(buffer.array(), 0, buffer.limit());
        return this;
    }

    protected EncodingOutputStream() {
        super(null);
    }
}
