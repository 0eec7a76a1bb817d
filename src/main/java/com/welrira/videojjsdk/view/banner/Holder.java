package com.welrira.videojjsdk.view.banner;

import android.content.Context;
import android.view.View;

/**
 * 视图加载器
 */
public interface Holder<T> {

    /**
     * 创建View
     */
    View createView(Context context);
    /**
     * 绑定数据显示到View上
     */
    void UpdateUI(Context context, int position, T data);
}
