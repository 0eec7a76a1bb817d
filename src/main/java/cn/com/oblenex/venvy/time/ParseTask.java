/*
 * Runs one parse request off the calling thread. It sends a GET to the request's url with Appkey,
 * Token and Identity headers and gzip enabled, and returns the body only for status 200.
 * onPostExecute then passes a non-empty body to the listener's onResponse. Anything else,
 * including exceptions and non-200 statuses, is reported through onFailure.
 */
package cn.com.oblenex.venvy.time;

import android.text.TextUtils;

import cn.com.oblenex.venvy.listener.ParseListener;
import cn.com.oblenex.venvy.b.AsyncTask2;

public final class ParseTask extends AsyncTask2<ParseRequest, Void, String> {
    /**
     * Must be set before execute, since onPostExecute calls it without a null check.
     */
    private ParseListener listener;

    private static String fetchParse(ParseRequest... requests) {
        try {
            // The headers go on first because ok below connects. Only the first request in the
            // array is used.
            HttpRequest identity = HttpRequest.create(requests[0].url).setAppKey(requests[0].mAppKey).setToken(requests[0].token).setIdentity(requests[0].identity);
            identity.requestGzip().acceptGzip();
            if (identity.ok()) {
                return identity.body();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void setListener(ParseListener listener) {
        this.listener = listener;
    }

    @Override
    protected final String doInBackground(ParseRequest... requests) {
        return fetchParse(requests);
    }

    @Override
    protected final void onPostExecute(String result) {
        String response = result;
        super.onPostExecute(response);
        if (!TextUtils.isEmpty(response)) {
            this.listener.onResponse(response);
        } else {
            ParseListener parseListener = this.listener;
            parseListener.onFailure();
        }
    }
}
