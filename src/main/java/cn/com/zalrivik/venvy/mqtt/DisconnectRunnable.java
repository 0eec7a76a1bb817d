package cn.com.zalrivik.venvy.mqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;

/**
 * Leaves the broker off the UI thread, since disconnect waits for the broker.
 */
final class DisconnectRunnable implements Runnable {

    private final MqttClient client;

    DisconnectRunnable(MqttClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            // Paho's close() refuses a connected client, so disconnect comes first. A client that
            // never connected goes straight to close.
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
