// Stand-in for Yuntongxun ECSDK's group manager (com.yuntongxun.ecsdk): creates groups in memory with fresh ids.
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECGroup;

public class ECGroupManager {
    private int mNextId = 1;

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    ECGroupManager() {
    }

    /**
     * Gives the group an id and answers with it (errorCode 200).
     */
    public void createGroup(final ECGroup group, final OnCreateGroupListener listener) {
        group.setGroupId("g" + (8000000 + mNextId++));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCreateGroupComplete(new ECError(ECError.SUCCESS, "success"), group);
            }
        });
    }
}
