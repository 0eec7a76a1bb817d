/*
 * Connects the controller's client with its connect options on whichever thread runs this, then
 * posts a Message to the controller's handler: what 30001 once connect returns, or what 3 if it
 * throws any exception.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Message;

/**
 * 建立mqtt连接
 */
final class ConnectRunnable implements Runnable {

    final VenvyBaseLayout controller;

    ConnectRunnable(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            controller.mClient.connect(controller.mConnectOption);
            Message msg = new Message();
            msg.what = 30001;
            controller.mHander.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            controller.mHander.sendMessage(msg);
        }
    }
}
