/*
 * Answers onExitRequested by calling the controller's show-keyboard listener, and does nothing
 * when no listener is set.
 */
package cn.com.zalrivik.venvy.mqtt;

final class KeyboardShowCallback implements ExitCallback {

    final VenvyBaseLayout controller;

    KeyboardShowCallback(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    /**
     * 触发showkeyboard回调
     */
    @Override
    public final void onExitRequested() {
        if(controller.mShowKeyboardListener != null) {
            controller.mShowKeyboardListener.onShowKeyboard();
        }
    }
}
