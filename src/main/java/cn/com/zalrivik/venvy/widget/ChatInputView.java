/*
 * Builds a full-screen, transparent overlay for posting short chat messages. It has a column of
 * chat views on the left that is anchored to the bottom, a logo button beneath that column, and a
 * hidden input bar made of a close button, a 20-character text field and a send button. Clicking
 * the logo runs ChatLogoClickListener, which shows the bar and raises the keyboard.
 * SendClickListener hands non-empty text to the OnSendListener and then calls hideInput. The close
 * button, detaching from the window and turning to portrait also call hideInput. The helper
 * listeners read and write the package-private fields directly.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.BottomLinearLayout;

public final class ChatInputView extends RelativeLayout {

    /**
     * Column that holds the entries added by addChatView; its gravity is BOTTOM, so entries stack
     * up from its lower edge.
     */
    private BottomLinearLayout          chatListView;

    /**
     * Package-private so the click listeners can read the text, clear it and request focus.
     */
    EditText                     inputEditText;
    private TextView                     closeKeyboardView;

    private TextView                     sendButton;

    /**
     * Stays null until setOnSendListener is called; SendClickListener checks for null before using
     * it.
     */
    OnSendListener                       sendListener;

    /**
     * Stays null until setOnChatLogoListener is called; ChatLogoClickListener checks for null
     * before using it.
     */
    OnChatLogoListener                   chatLogoListener;

    /**
     * The input bar. The logo click shows it and hideInput hides it.
     */
    FrameLayout                          contentLayout;

    Context                              mContext;

    public ChatInputView(Context paramContext) {
        super(paramContext);
        mContext = paramContext;
        setBackgroundColor(Color.TRANSPARENT);
        // This same MATCH_PARENT params object is also given to contentLayout, so the overlay and
        // the bar both fill the parent.
        RelativeLayout.LayoutParams params = new LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // The whole overlay starts out GONE; no code in this class makes it visible again.
        setVisibility(View.GONE);

        contentLayout = new FrameLayout(mContext);
        contentLayout.setLayoutParams(params);
        // The bar stays hidden until the logo is clicked.
        contentLayout.setVisibility(View.GONE);
        closeKeyboardView = new TextView(mContext);
        closeKeyboardView.setClickable(true);
        closeKeyboardView.setBackgroundResource(ResourceUtils.getImageId(
                mContext, "venvy_iva_sdk_close_keyboard"));
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, 50),
                DensityUtils.dpToPx(mContext, 50));
        closeKeyboardView.setLayoutParams(rightParams);
        closeKeyboardView.setOnClickListener(new CloseKeyboardListener(this));

        sendButton = new TextView(mContext);
        sendButton.setClickable(true);
        sendButton.setGravity(Gravity.CENTER);

        sendButton.setTextColor(Color.WHITE);
        sendButton.setTextSize(14);
        sendButton.setText("发送");

        int intColorIvaLine = Color.parseColor("#333333");
        int intColorIvaNoLine = Color.parseColor("#333333");

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(intColorIvaNoLine);
        gradientDrawable.setCornerRadius(10.0F);
        gradientDrawable.setStroke(1, intColorIvaLine);
        sendButton.setBackgroundDrawable(gradientDrawable);

        FrameLayout.LayoutParams sendButtonParams = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(mContext, 100),
                DensityUtils.dpToPx(mContext, 40));
        // The send button is 100x40dp, pinned 10dp below the top and 30dp in from the right edge.
        sendButtonParams.gravity = Gravity.RIGHT | Gravity.TOP;
        sendButtonParams.setMargins(0, DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 30), 0);
        sendButton.setLayoutParams(sendButtonParams);
        sendButton.setOnClickListener(new SendClickListener(this));

        inputEditText = new EditText(mContext);
        GradientDrawable drawableInput = new GradientDrawable();
        drawableInput.setColor(Color.WHITE);
        drawableInput.setCornerRadius(10.0F);
        drawableInput.setStroke(1, Color.WHITE);
        // Stops the keyboard from opening its full-screen extract editor, so the field stays where
        // it is over the content.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEditText.setBackgroundDrawable(drawableInput);
        inputEditText.setTextColor(Color.BLACK);
        inputEditText.setPadding(DensityUtils.dpToPx(mContext, 10), 0, DensityUtils.dpToPx(mContext, 10), 0);

        inputEditText.setHint("亲，来个云泡~(最多20个字)");
        // Typed or pasted text is cut off at 20 characters.
        InputFilter[] inputFilterArray = { new InputFilter.LengthFilter(20) };// 限制添加输入的长度
        inputEditText.setFilters(inputFilterArray);
        inputEditText.setHintTextColor(Color.parseColor("#BEBEBE"));
        inputEditText.setTextSize(14);
        FrameLayout.LayoutParams inputEditTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(mContext, 40));
        // The 135dp right margin leaves room for the 100dp send button plus its 30dp margin, with
        // 5dp to spare. The 90dp left margin clears the 50dp close button, which has no gravity
        // and so sits at the top left.
        inputEditTextParams.setMargins(DensityUtils.dpToPx(mContext, 90), DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 135), 0);
        inputEditText.setLayoutParams(inputEditTextParams);

        TextView chatTv = new TextView(mContext);
        chatTv.setId(7005);
        chatTv.setClickable(true);
        chatTv.setBackgroundDrawable(mContext.getResources().getDrawable(
                ResourceUtils.getImageId(mContext,
                        "venvy_iva_sdk_chat_logo")));
        chatTv.setGravity(Gravity.CENTER);
        // The ABOVE rule below reads the id that was set last, 100.
        chatTv.setId(100);
        chatTv.setOnClickListener(new ChatLogoClickListener(this));
        RelativeLayout.LayoutParams chatTextViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chatTextViewParams.addRule((RelativeLayout.ALIGN_PARENT_LEFT));
        chatTextViewParams.addRule((RelativeLayout.ALIGN_PARENT_BOTTOM));
        // The left margin of 30 is in raw pixels, while the 48 bottom margin is converted from dp.
        chatTextViewParams.setMargins(30, 0, 0, DensityUtils.dpToPx(mContext, 48));
        chatTv.setLayoutParams(chatTextViewParams);

        chatListView=new BottomLinearLayout(mContext);
        chatListView.setOrientation(LinearLayout.VERTICAL);
        chatListView.setGravity(Gravity.BOTTOM);
        chatListView.setMinimumWidth(80);
        chatListView.setId(300);
        RelativeLayout.LayoutParams chatListViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        chatListViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The list fills the height above the logo, so its entries rise from just over the logo.
        chatListViewParams.addRule(RelativeLayout.ABOVE,chatTv.getId());
        chatListViewParams.setMargins(DensityUtils.dpToPx(mContext, 5), 0, 0, DensityUtils.dpToPx(mContext, 0));
        chatListView.setLayoutParams(chatListViewParams);
        // add
        contentLayout.addView(closeKeyboardView);
        contentLayout.addView(inputEditText);
        contentLayout.addView(sendButton);
        addView(chatListView);
        addView(chatTv);
        addView(contentLayout);
    }

    @Override
    protected void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Turning to portrait closes the bar
        // and the keyboard; other orientations leave them as they are.
        if (paramConfiguration.orientation == 1) {
            hideInput();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideInput();
    }

    /**
     * Hides the bar, then asks the input method to close the keyboard for the window that holds
     * inputEditText.
     */
    void hideInput() {
        contentLayout.setVisibility(View.GONE);
        InputMethodManager manager=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputEditText.getWindowToken(),0);
    }

    public void setOnSendListener(OnSendListener paramOnSendListener) {
        sendListener = paramOnSendListener;
    }

    public void setOnChatLogoListener(OnChatLogoListener paramOnChatLogoListener) {
        chatLogoListener = paramOnChatLogoListener;
    }

    /**
     * Null views are ignored. Each view that is not null is appended to the chat column.
     */
    public void addChatView(View chatView){
        if (chatListView!=null&&chatView!=null){
          chatListView.addView(chatView);
        }
    }

    /**
     * Null views are ignored; removal is left to BottomLinearLayout.removeChild.
     */
    public void removeChatView(View chatView){
        if (chatListView!=null&&chatView!=null){
            chatListView.removeChild(chatView);
        }
    }

    /**
     * Empties the chat column through clearChildren.
     */
    public void refreshChatList(){
        if (chatListView!=null){
            chatListView.clearChildren();
        }
    }
}
