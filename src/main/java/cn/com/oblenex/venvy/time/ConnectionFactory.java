/*
 * Decides how HttpURLConnection objects are opened for a URL, either directly or through a proxy;
 * DEFAULT opens them through URL itself.
 */
package cn.com.oblenex.venvy.time;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public interface ConnectionFactory {
    public static final ConnectionFactory DEFAULT = new DefaultConnectionFactory();

    HttpURLConnection create(URL url) throws IOException;

    HttpURLConnection create(URL url, Proxy proxy) throws IOException;
}
