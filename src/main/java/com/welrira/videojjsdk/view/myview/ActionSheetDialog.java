/*
 * A bottom sheet menu built on a Dialog. builder inflates the sheet layout, creates the dialog and
 * pins its window to the bottom at full width. addSheetItem appends one text row per option, and
 * show displays the sheet. builder must run before every other method, because the setters and
 * addSheetItem use the dialog and content layout it creates. Tapping an item calls its listener
 * with the item's 1-based index and closes the dialog, while the cancel text only closes it.
 */
package com.welrira.videojjsdk.view.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.R;

/**
 * 从底部弹出的选项菜单，最下面是"取消"
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new view and Dialog, dropping any items added before.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // The title feature is removed before setContentView, because Dialog rejects feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the inflated layout's own backgrounds
        // visible, without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is set after setContentView, so the sheet spans the full width and is only as
        // tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项，which 从1开始
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index comes from the child count before adding, so the first item gets 1, the second
        // 2, and so on in adding order.
        final int which = lLayout_content.getChildCount() + 1;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color.getColor());
        textView.setBackgroundColor(Color.WHITE);
        // A 45 dp row height, which is 90 px at density 2.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (45 * context.getResources().getDisplayMetrics().density));
        // A 1 px top margin on every row after the first leaves a thin gap, so whatever lies
        // behind the rows shows as a divider.
        lp.topMargin = which == 1 ? 0 : 1;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed, and receives the index fixed
                // when the row was added.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        lLayout_content.addView(textView, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * A packed ARGB int that goes straight to setTextColor.
         */
        Blue(0xFF037BFF);

        private int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
