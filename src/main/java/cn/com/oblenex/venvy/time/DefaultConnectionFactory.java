/*
 * Opens connections straight from the URL and casts the result, so a URL whose scheme does not
 * yield an HttpURLConnection fails with ClassCastException. Neither method connects; that happens
 * on first use.
 */
package cn.com.oblenex.venvy.time;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

final class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public final HttpURLConnection create(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public final HttpURLConnection create(URL url, Proxy proxy) throws IOException {
        return (HttpURLConnection) url.openConnection(proxy);
    }
}
