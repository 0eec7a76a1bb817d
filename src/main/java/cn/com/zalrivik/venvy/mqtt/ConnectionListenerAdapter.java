/*
 * Implements TagCallback, declares no methods of its own and only holds the controller.
 */
package cn.com.zalrivik.venvy.mqtt;

final class ConnectionListenerAdapter implements TagCallback {

    final VenvyBaseLayout controller;

    ConnectionListenerAdapter(VenvyBaseLayout controller) {
        this.controller = controller;
    }
}
