/*
 * Result callback holding a layout reference whose onResult ignores the message and does nothing.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.task.ResultHandler;

final class IdleListener extends ResultHandler {
    final VenvyBaseLayout service;

    IdleListener(VenvyBaseLayout mqttService) {
        this.service = mqttService;
    }

    @Override
    public void onResult(String message) {

    }

}
