/*
 * Runs the controller's start() on whichever thread or handler executes this Runnable.
 */
package cn.com.zalrivik.venvy.mqtt;

final class StartRunnable implements Runnable {

    final VenvyBaseLayout controller;

    StartRunnable(VenvyBaseLayout controller) {
        this.controller = controller;
    }
    @Override
    public final void run() {
        controller.start();
    }
}
