/*
 * Result callback holding a layout reference; its onResult discards the result without acting on
 * it.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.task.ResultHandler;

final class SilentListener extends ResultHandler {
    final VenvyBaseLayout service;

    SilentListener(VenvyBaseLayout mqttService) {
        this.service = mqttService;
    }

    @Override
    public void onResult(String result) {
    }
}
