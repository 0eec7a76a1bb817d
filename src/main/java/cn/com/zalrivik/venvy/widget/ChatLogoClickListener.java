/*
 * Click handler for the chat logo. It opens the input bar, focuses the text field, raises the soft
 * keyboard and then notifies the OnChatLogoListener, if one is set.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ChatLogoClickListener implements View.OnClickListener {

    final ChatInputView chatView;

    ChatLogoClickListener(ChatInputView chatInputView) {
        chatView = chatInputView;
    }

    @Override
    public void onClick(View view) {
        chatView.contentLayout.setVisibility(View.VISIBLE);

        // The field must be made focusable before requestFocus is called; otherwise the request
        // fails and the keyboard has no target.
        chatView.inputEditText.setFocusable(true);
        chatView.inputEditText.setFocusableInTouchMode(true);
        chatView.inputEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) chatView.mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(chatView.inputEditText, 2);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The callback runs after the bar and keyboard have been asked to show.
        if (chatView.chatLogoListener != null) {
            chatView.chatLogoListener.onChatLogoClick();
        }
    }

}
