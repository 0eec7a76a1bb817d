/*
 * Defers each tab's data loading until the tab is first visible: onActivityCreated loads at once
 * for a visible fragment, otherwise keeps the saved state for onHiddenChanged, and mInited makes
 * initLazyView run once. Back presses on any tab but the first become a call to the host
 * activity's OnBackToFirstListener.
 */
package com.welrira.videojjsdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页面各标签的基类：第一次显示时才调用 initLazyView 加载数据；
 * 在其他标签页按返回键先回到第一个标签页
 */
public abstract class BaseLazyMainFragment extends SupportFragment {

    private boolean mInited = false;
    private Bundle mSavedInstanceState;
    private OnBackToFirstListener mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface gets back-to-first handling; otherwise back is
        // left to the activity.
        if (context instanceof OnBackToFirstListener) {
            mBackToFirstListener = (OnBackToFirstListener) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isHidden()) {
            mInited = true;
            initLazyView(savedInstanceState);
        } else {
            mSavedInstanceState = savedInstanceState;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab first shown through hide/show gets its first load here, with the state kept in
        // onActivityCreated.
        if (!hidden && !mInited) {
            mInited = true;
            initLazyView(mSavedInstanceState);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // 第一个标签页（最先加入的）不处理，由 Activity 退出
        if (mBackToFirstListener == null || getFragmentManager().getFragments().indexOf(this) == 0) {
            return false;
        }
        mBackToFirstListener.onBackToFirstFragment();
        return true;
    }

    /**
     * 第一次显示时调用一次，在 onCreateView 之后
     */
    protected abstract void initLazyView(@Nullable Bundle savedInstanceState);

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
