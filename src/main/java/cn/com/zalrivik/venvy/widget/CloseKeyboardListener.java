/*
 * Click handler for the close button of ChatInputView; it calls hideInput, which hides the input
 * bar and the keyboard.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

final class CloseKeyboardListener implements View.OnClickListener {

    final ChatInputView chatView;

    CloseKeyboardListener(ChatInputView chatInputView) {
        chatView = chatInputView;
    }

    @Override
    public void onClick(View view) {
        chatView.hideInput();
    }
}
