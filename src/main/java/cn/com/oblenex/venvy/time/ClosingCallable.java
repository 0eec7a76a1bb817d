/*
 * Base for tasks that own a Closeable: once run ends, done flushes it if it is also Flushable and
 * then closes it, ignoring close errors when closeQuietly is set.
 */
package cn.com.oblenex.venvy.time;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public abstract class ClosingCallable<V> extends TaskCallable<V> {
    private final Closeable closeable;
    private final boolean closeQuietly;

    protected ClosingCallable(Closeable closeable, boolean closeQuietly) {
        this.closeable = closeable;
        this.closeQuietly = closeQuietly;
    }

    @Override
    protected final void done() throws IOException {
        // A flush failure is always thrown, even with closeQuietly, and close is then skipped.
        if (this.closeable instanceof Flushable) {
            ((Flushable) this.closeable).flush();
        }
        if (this.closeQuietly) {
            try {
                this.closeable.close();
            } catch (IOException e) {
            }
        } else {
            this.closeable.close();
        }
    }
}
