package cn.com.oblenex.venvy.time;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.listener.ParseListener;
import cn.com.oblenex.venvy.parse.JsonParser;

final class PrimaryParseCallback implements ParseListener {
    private final Handler handler;
    final VideoParser outer;

    PrimaryParseCallback(VideoParser videoParser, Handler handler) {
        this.outer = videoParser;
        this.handler = handler;
    }

    @Override
    public final void onResponse(String response) {
        try {
            VideoSDKParseBean parseBean = JsonParser.parseBean(response);
            Message message = new Message();
            message.what = 300;
            message.obj = parseBean;
            this.handler.sendMessage(message);
        } catch (Exception e) {
        }
    }
}
