/*
 * Template for I/O tasks: call runs run, always follows it with done, and turns an IOException
 * from either into an unchecked HttpRequestException.
 */
package cn.com.oblenex.venvy.time;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class TaskCallable<V> implements Callable<V> {
    protected TaskCallable() {
    }

    protected abstract void done() throws IOException;

    protected abstract V run() throws IOException;

    @Override
    public V call() {
        // A failure in done() is only reported when run() did not already fail with an I/O error
        boolean ioFailure = false;
        try {
            return run();
        } catch (HttpRequestException e) {
            ioFailure = true;
            throw e;
        } catch (IOException e) {
            ioFailure = true;
            throw new HttpRequestException(e);
        } finally {
            try {
                done();
            } catch (IOException e) {
                // For example, if run throws an IOException and done also fails, the caller sees
                // only run's error; if run returned normally, done's failure is thrown and the
                // result is lost.
                if (!ioFailure) {
                    throw new HttpRequestException(e);
                }
            }
        }
    }
}
