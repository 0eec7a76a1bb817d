/*
 * Result callback that, on any result, sets the owning layout's mMqttHttp flag to true and ignores
 * the message text.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.task.ResultHandler;

final class HttpFallbackListener extends ResultHandler {

    final VenvyBaseLayout service;

    HttpFallbackListener(VenvyBaseLayout ser) {
        this.service = ser;
    }

    @Override
    public void onResult(String message) {
        service.mMqttHttp = true;
    }

}
