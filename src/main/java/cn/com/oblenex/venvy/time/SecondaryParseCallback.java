package cn.com.oblenex.venvy.time;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.listener.ParseListener;

final class SecondaryParseCallback implements ParseListener {
    private final Handler handler;
    final VideoParser outer;

    SecondaryParseCallback(VideoParser videoParser, Handler handler) {
        this.outer = videoParser;
        this.handler = handler;
    }

    @Override
    public final void onResponse(String response) {
        try {
            VideoSDKParseBean parseBean = cn.com.oblenex.venvy.parse.VideoParser.parseBean(response);
            Message message = new Message();
            // parseBean gives null for a body that is not JSON: that is a failure (501) too
            message.what = parseBean == null ? 501 : 600;
            message.obj = parseBean;
            this.handler.sendMessage(message);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure() {
        // 501: no answer from the parse server
        this.handler.sendEmptyMessage(501);
    }
}
