// Stand-in for lzy okhttputils (com.lzy.okhttputils): request builders over java.net.HttpURLConnection.
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.GetRequest;

public class OkHttpUtils {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
