/*
 * Holds the callback interface through which a group-join request reports success or failure.
 */
package com.welrira.videojjsdk.ui.group;

/**
 * 群组操作的回调
 */
public class GroupService {

    /**
     * 申请加入群组的结果
     */
    public interface OnApplyGroupCallbackListener {
        void onApplyGroup(boolean success);
    }
}
