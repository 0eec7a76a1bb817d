/*
 * Receives MQTT client callbacks for a layout: a lost connection triggers the layout's
 * startReconnect, and each arriving message's text is posted to the layout's mHander as a Message
 * with what 30000; delivery confirmations are ignored.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Message;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * get mqtt event, deal message from mqtt
 */

final class MqttEventHandler implements MqttCallback {
    final VenvyBaseLayout service;

    MqttEventHandler(VenvyBaseLayout service) {
        this.service = service;
    }

    @Override
    public void connectionLost(Throwable cause) {
        service.startReconnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Passing the text through sendMessage lets the receiver process it outside this MQTT
        // callback.
        Message msg = new Message();
        msg.what = 30000;
        msg.obj = message.toString();
        service.mHander.sendMessage(msg);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
