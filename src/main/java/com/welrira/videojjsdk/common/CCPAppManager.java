/*
 * Static helpers that start screens from any Context: a user's profile by id, a full-size image
 * viewer built from a list of image records, and a group chat entry that only writes a log line.
 * The class also keeps the current chat login user in one static field. That field is shared
 * across the whole process and is replaced by each setClientUser call.
 */
package com.welrira.videojjsdk.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.core.ClientUser;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.view.select.PreViewActivity;

import java.util.ArrayList;

/**
 * 页面跳转入口（个人主页、查看大图、群聊）和云通讯当前登录用户
 */
public class CCPAppManager {

    private static ClientUser clientUser;

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    /**
     * 打开用户的个人主页，PerSonActivity 按 Constants.USERID 取用户 id
     */
    public static void startToPersonActivity(Context context, String userId) {
        Intent intent = new Intent(context, PerSonActivity.class);
        intent.putExtra(Constants.USERID, userId);
        context.startActivity(intent);
    }

    /**
     * 查看大图，从第 position 张开始
     */
    public static void startChattingImageViewAction(Context context, int position, ArrayList<ViewImageInfo> infos) {
        // Only each record's picture URL is passed on. The viewer gets the URL list under
        // "imglist" and the start index under "position", both wrapped in a Bundle stored under
        // "b".
        ArrayList<String> urls = new ArrayList<String>();
        for (ViewImageInfo info : infos) {
            urls.add(info.getPicurl());
        }
        Intent intent = new Intent(context, PreViewActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("imglist", urls);
        b.putInt("position", position);
        intent.putExtra("b", b);
        context.startActivity(intent);
    }

    /**
     * 进入群聊。聊天界面属于云通讯 IM，本应用里没有，这里只记下日志
     */
    public static void startChattingAction(Context context, String groupId, String name) {
        LogUtil.d("CCPAppManager", "chatting " + groupId + " " + name);
    }
}
