/*
 * Builds a message dialog whose confirm button runs the given listener and whose cancel button has
 * no listener, so cancel only closes the dialog.
 */
package com.welrira.videojjsdk.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：提示文字加"确定"、"取消"
 */
public class ECAlertDialog extends AlertDialog {

    protected ECAlertDialog(Context context) {
        super(context);
    }

    public static ECAlertDialog buildAlert(Context context, CharSequence message, DialogInterface.OnClickListener okListener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, "确定", okListener);
        // The cast picks the listener overload of setButton, because a bare null would be
        // ambiguous with the Message overload.
        dialog.setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        return dialog;
    }
}
