package cn.com.oblenex.venvy.time;

import java.io.IOException;

/**
 * Unchecked wrapper of an IOException raised by HttpRequest.
 */
final class HttpRequestException extends RuntimeException {

    /**
     * Keeps the IOException as the cause, so callers can unwrap it with getCause.
     */
    HttpRequestException(IOException cause) {
        super(cause);
    }
}
