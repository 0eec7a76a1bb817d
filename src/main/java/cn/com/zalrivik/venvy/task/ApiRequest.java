/*
 * Builds and sends one HTTP request over HttpURLConnection. A caller creates it with get or post
 * and adds the credential headers and gzip choices, each of which returns this so calls can be
 * chained. For POST it writes the form with sendForm, then reads the status with isOk and the text
 * with body. Headers must be set before the form is sent or the response is read, because either
 * of those starts the request.
 */
package cn.com.zalrivik.venvy.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * One HTTP request of the overlay: credential headers, gzip, form body, status and body text.
 */
public final class ApiRequest {
    private final HttpURLConnection connection;
    private boolean gzipEnabled;

    /**
     * Connecting and reading each fail after 10 seconds.
     */
    private ApiRequest(String url, String method) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
    }

    public static ApiRequest get(String url) throws IOException {
        return new ApiRequest(url, "GET");
    }

    public static ApiRequest post(String url) throws IOException {
        return new ApiRequest(url, "POST");
    }

    /**
     * A null value sends no header, so a missing credential is left out rather than sent empty.
     */
    private ApiRequest header(String name, String value) {
        if (value != null) {
            connection.setRequestProperty(name, value);
        }
        return this;
    }

    public ApiRequest setKey(String key) {
        return header("Appkey", key);
    }

    public ApiRequest setToken(String token) {
        return header("Token", token);
    }

    public ApiRequest setIdentity(String identity) {
        return header("Identity", identity);
    }

    /**
     * Asks the server for a gzip body.
     */
    public ApiRequest prepare() {
        // Only asks for gzip. Because the header is set by hand, the connection does not unpack
        // the body, so applyDefaults is needed as well, or body returns the compressed bytes read
        // as text.
        return header("Accept-Encoding", "gzip");
    }

    /**
     * Unpacks a gzip body when the server sends one.
     */
    public ApiRequest applyDefaults() {
        gzipEnabled = true;
        return this;
    }

    /**
     * Sends the map as an url-encoded form body.
     */
    public ApiRequest sendForm(Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are encoded as UTF-8; a null value is sent as an empty value, as in
            // "a=".
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        // setDoOutput has to come before getOutputStream, or the connection refuses to open the
        // output stream.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return this;
    }

    public boolean isOk() throws IOException {
        // Sends the request if it has not been sent yet; any status other than 200 counts as
        // false.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public String body() throws IOException {
        InputStream in = connection.getInputStream();
        // Unpacks only when applyDefaults was called and the server labelled the body exactly
        // "gzip". getInputStream throws on an error status.
        if (gzipEnabled && "gzip".equals(connection.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // Always decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
