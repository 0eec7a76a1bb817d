/*
 * Plain holder for one parse call's URL, header values and parameter map.
 */
package cn.com.oblenex.venvy.time;

import java.util.Map;

public final class ParseRequest {
    public String identity;
    public String mAppKey;
    public Map<String, String> params;
    public String token;
    public String url;
}
