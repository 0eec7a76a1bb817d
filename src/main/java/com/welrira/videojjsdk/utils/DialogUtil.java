/*
 * Builds and shows a two-button confirmation dialog from an inflated layout: it sets the title,
 * can hide the cancel button, and makes the confirm button close the dialog before running an
 * optional callback. The short overload shows the dialog centered and cancelable, with both
 * buttons visible. Both click handlers read one shared static field, so they close whichever
 * dialog that field holds when the click happens.
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.AlertView;

/**
 * dialogUtil
 */
public class DialogUtil {
    /**
     * Reassigned on every showCommonDialog call and read by both button handlers, which do not
     * capture their own dialog.
     */
    private static AlertView alertView;

    /**
     * 居中展示可取消的普通对话框
     */
    public static void showCommonDialog(Context mContext, String titie,final MakeSureClick makeSureClick) {
        // An empty tag is not "1", so the cancel button stays visible.
        showCommonDialog(mContext, Gravity.CENTER,true,titie,"",makeSureClick);
    }

    public interface MakeSureClick{
        void onMakeSureClickListener();
    }




    /**
     * 展示普通的alertview,只有两个按钮
     * 
     * @param mContext
     * @param gravity    位置
     * @param cancelAble  是否可取消
     * @param tag        为"1"时隐藏取消按钮
     */

    public static void showCommonDialog(Context mContext, int gravity,
            boolean cancelAble,String title,final String tag,final MakeSureClick makeSureClick) {
        View photoLayout = View.inflate(mContext,
                R.layout.intercept_back_layout, null);
        alertView = new AlertView(mContext, gravity, photoLayout);
        alertView.setCancelable(cancelAble);
        TextView titleTv=(TextView) photoLayout.findViewById(R.id.title);
        titleTv.setText(title);
        TextView cancelBtn = (TextView) photoLayout
                .findViewById(R.id.photo_btn);
        // Only the exact string "1" hides the cancel button; null or any other value leaves it
        // shown, since equals is called on the literal.
        if ("1".equals(tag)){
            cancelBtn.setVisibility(View.GONE);
        }
        TextView surelBtn = (TextView) photoLayout
                .findViewById(R.id.camera_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 退出
                alertView.dismiss();
            }
        });
        surelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 退出
                alertView.dismiss();
                // The dialog is dismissed first, so the callback runs with it already closed; a
                // null callback just closes the dialog.
                if (makeSureClick != null) {
                    makeSureClick.onMakeSureClickListener();
                }
            }
        });
        alertView.show();
    }
}
