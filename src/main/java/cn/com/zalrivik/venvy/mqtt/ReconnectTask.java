/*
 * Calls the controller's connect only when a client exists and is not connected, so a run while
 * connected or before the client exists does nothing.
 */
package cn.com.zalrivik.venvy.mqtt;

final class ReconnectTask implements Runnable {

    final VenvyBaseLayout controller;

    ReconnectTask(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    /**
     * 通过run函数来确保是否能重连mqtt
     */
    @Override
    public final void run() {
        if(controller.mClient != null && !controller.mClient.isConnected()) {
            controller.connect();
        }
    }
}
