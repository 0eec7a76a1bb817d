/*
 * Fetches the given URL in the background and returns the server's Date header as a millisecond
 * string; non-200 statuses and request errors give null.
 */
package cn.com.oblenex.venvy.time;

import android.text.TextUtils;

import cn.com.oblenex.venvy.b.AsyncTask2;

final class NetTimeTask extends AsyncTask2<String, Void, String> {
    @Override
    protected final String doInBackground(String... urls) {
        try {
            HttpRequest request = HttpRequest.create(urls[0]);
            request.requestGzip().acceptGzip();
            if (request.ok()) {
                // A 200 response without a usable Date header returns "-1", not null.
                return String.valueOf(request.date());
            }
            return null;
        } catch (HttpRequestException e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        TextUtils.isEmpty(result);
    }
}
