/*
 * Wraps one lazily opened HttpURLConnection for a GET request. Header setters and requestGzip
 * write to the connection and return this for chaining. They must run before code, ok, date or
 * body, because HttpURLConnection refuses request properties once connected. Every read path first
 * calls reset, which sets the progress listener back to NO_OP and closes any pending request body.
 * body picks the response or error stream, unzips it when acceptGzip was called and the server
 * says gzip, copies it through CopyTask and decodes it with the Content-Type charset or UTF-8.
 */
package cn.com.oblenex.venvy.time;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public final class HttpRequest {
    private static final String[] EMPTY_STRINGS = new String[0];
    /**
     * Static, so every request in the process opens connections through the same factory.
     */
    private static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;
    /**
     * Sizes both the BufferedInputStream and CopyTask's read buffer.
     */
    int bufferSize = 8192;
    private HttpURLConnection connection = null;
    /**
     * When true, errors from closing the request body or the response stream are ignored.
     */
    private boolean closeQuietly = true;
    private boolean gzipEnabled = false;
    private final String method;
    private final URL url;
    private boolean hasRequestBody;
    private EncodingOutputStream requestBody;
    long totalLength = -1;
    long bytesRead = 0;
    ProgressListener progressListener = ProgressListener.NO_OP;
    /**
     * Null means a direct connection; when set, openConnection goes through an HTTP proxy at
     * proxyHost and proxyPort.
     */
    private String proxyHost;
    private int proxyPort;

    /**
     * The URL is parsed at once, so malformed text fails here as an unchecked HttpRequestException
     * rather than on first use.
     */
    private HttpRequest(CharSequence urlText, String method) {
        try {
            this.url = new URL(urlText.toString());
            this.method = method;
        } catch (MalformedURLException e) {
            throw new HttpRequestException(e);
        }
    }

    public static HttpRequest create(CharSequence urlText) {
        return new HttpRequest(urlText, "GET");
    }

    /**
     * Content-Length presizes the output: 512 gives a 512-byte buffer, while -1 or 0 leaves the
     * default growing one. The BufferedInputStream is passed as both the Closeable and the input,
     * so CopyTask's done closes the response stream. A null or empty charset falls back to UTF-8.
     */
    private String body(String charset) {
        int contentLength = contentLength();
        ByteArrayOutputStream output = contentLength > 0 ? new ByteArrayOutputStream(contentLength) : new ByteArrayOutputStream();
        try {
            BufferedInputStream input = new BufferedInputStream(stream(), this.bufferSize);
            new CopyTask(this, input, this.closeQuietly, input, output).call();
            return output.toString((charset == null || charset.length() <= 0) ? "UTF-8" : charset);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * getResponseCode connects and sends the request if that has not happened yet, so header
     * setters called after this fail.
     */
    private int code() {
        try {
            reset();
            return getConnection().getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Gives -1 when the header is missing or is not a number.
     */
    private int contentLength() {
        resetUnchecked();
        return getConnection().getHeaderFieldInt("Content-Length", -1);
    }

    /**
     * Opened once and reused, so every header and status read talks to the same connection.
     */
    private HttpURLConnection getConnection() {
        if (this.connection == null) {
            this.connection = openConnection();
        }
        return this.connection;
    }

    private HttpURLConnection openConnection() {
        try {
            HttpURLConnection conn = this.proxyHost != null ? connectionFactory.create(this.url, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.proxyHost, this.proxyPort))) : connectionFactory.create(this.url);
            conn.setRequestMethod(this.method);
            return conn;
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    private String header(String name) {
        resetUnchecked();
        return getConnection().getHeaderField(name);
    }

    /**
     * Runs before every read, so the listener is back to NO_OP by the time body starts copying.
     */
    private HttpRequest reset() throws IOException {
        this.progressListener = ProgressListener.NO_OP;
        if (this.requestBody != null) {
            if (this.hasRequestBody) {
                this.requestBody.encode("");
            }
            if (this.closeQuietly) {
                try {
                    this.requestBody.close();
                } catch (IOException e) {
                }
            } else {
                this.requestBody.close();
            }
            this.requestBody = null;
        }
        return this;
    }

    private HttpRequest resetUnchecked() {
        try {
            return reset();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * A status below 400 reads the normal stream. Otherwise the error stream is used; if there is
     * none, the normal stream is tried. If that throws and Content-Length is not positive, an
     * empty stream is returned, so a 404 with no body yields an empty string instead of an
     * exception.
     */
    private InputStream stream() {
        InputStream inputStream;
        if (code() < 400) {
            try {
                inputStream = getConnection().getInputStream();
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        } else {
            InputStream errorStream = getConnection().getErrorStream();
            if (errorStream == null) {
                try {
                    inputStream = getConnection().getInputStream();
                } catch (IOException e) {
                    if (contentLength() > 0) {
                        throw new HttpRequestException(e);
                    }
                    inputStream = new ByteArrayInputStream(new byte[0]);
                }
            } else {
                inputStream = errorStream;
            }
        }
        if (!this.gzipEnabled || !"gzip".equals(header("Content-Encoding"))) {
            return inputStream;
        }
        try {
            // GZIPInputStream reads the gzip header when it is built, so a body that is not really
            // gzip fails here.
            return new GZIPInputStream(inputStream);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Like the other setters, this opens the connection object if needed but does not connect.
     */
    public final HttpRequest setAppKey(String appKey) {
        getConnection().setRequestProperty("Appkey", appKey);
        return this;
    }

    // Reads the body using the charset parameter of the Content-Type header, if any
    public final String body() {
        String charset;
        String value;
        String contentType = header("Content-Type");
        if (contentType == null || contentType.length() == 0) {
            charset = null;
        } else {
            int length = contentType.length();
            int start = contentType.indexOf(59) + 1;
            if (start == 0 || start == length) {
                value = null;
            } else {
                int end = contentType.indexOf(59, start);
                if (end == -1) {
                    end = length;
                }
                while (true) {
                    if (start < end) {
                        int equalsIndex = contentType.indexOf(61, start);
                        if (equalsIndex != -1 && equalsIndex < end && "charset".equals(contentType.substring(start, equalsIndex).trim())) {
                            value = contentType.substring(equalsIndex + 1, end).trim();
                            int valueLength = value.length();
                            if (valueLength != 0) {
                                // Surrounding double quotes are removed only when something lies
                                // between them: a three-character quoted value keeps its middle
                                // character, while a bare pair of quotes is kept as is.
                                if (valueLength > 2 && '\"' == value.charAt(0) && '\"' == value.charAt(valueLength - 1)) {
                                    value = value.substring(1, valueLength - 1);
                                }
                                return body(value);
                            }
                        }
                        // A segment that is not charset, or whose value is empty, moves the window
                        // on to the next segment.
                        int next = end + 1;
                        int nextEnd = contentType.indexOf(59, next);
                        if (nextEnd == -1) {
                            end = length;
                            start = next;
                        } else {
                            start = next;
                            end = nextEnd;
                        }
                    } else {
                        value = null;
                        break;
                    }
                }
            }
            charset = value;
        }
        return body(charset);
    }

    public final HttpRequest setToken(String token) {
        getConnection().setRequestProperty("Token", token);
        return this;
    }

    public final HttpRequest setIdentity(String identity) {
        getConnection().setRequestProperty("Identity", identity);
        return this;
    }

    /**
     * Milliseconds since the epoch from the Date header, or -1 when the header is missing or
     * cannot be parsed.
     */
    public final long date() {
        resetUnchecked();
        return getConnection().getHeaderFieldDate("Date", -1);
    }

    /**
     * Only allows unzipping the response; requestGzip is what asks the server for gzip.
     */
    public final HttpRequest acceptGzip() {
        this.gzipEnabled = true;
        return this;
    }

    public final HttpRequest requestGzip() {
        getConnection().setRequestProperty("Accept-Encoding", "gzip");
        return this;
    }

    /**
     * Only exactly 200 counts, so statuses such as 204 or 206 return false.
     */
    public final boolean ok() {
        return 200 == code();
    }

    /**
     * Opens the connection object if needed but sends nothing.
     */
    @Override
    public final String toString() {
        return new StringBuilder(String.valueOf(getConnection().getRequestMethod())).append(' ').append(getConnection().getURL()).toString();
    }
}
