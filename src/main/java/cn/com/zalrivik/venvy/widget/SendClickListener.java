/*
 * Handler for the send button: passes the typed text to ChatInputView's OnSendListener, then
 * clears the field and closes the bar and keyboard.
 */
package cn.com.zalrivik.venvy.widget;

import android.text.TextUtils;
import android.view.View;

final class SendClickListener implements View.OnClickListener {

    final ChatInputView chatView;

    SendClickListener(ChatInputView chatInputView) {
        chatView = chatInputView;
    }

    @Override
    public void onClick(View view) {
        String sendString = chatView.inputEditText.getText().toString();
        // An empty field does nothing and the bar stays open. With no listener set, the text is
        // still cleared and the bar closed.
        if (!TextUtils.isEmpty(sendString)) {
            if (chatView.sendListener != null) {
                chatView.sendListener.onSend(sendString);
            }
            chatView.inputEditText.setText("");
            chatView.hideInput();
        }
    }
}
