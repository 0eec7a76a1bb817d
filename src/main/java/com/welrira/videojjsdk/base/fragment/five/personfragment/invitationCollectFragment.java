/*
 * Collected posts of the logged-in user: the base fragment's request gets an extra type field of
 * 2, Gson maps the reply's res list, and a tap opens PhotoItemActivity with the post's id as
 * mood_id.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.base.fragment.five.adapter.invitationCollectListItemAdapter;
import com.welrira.videojjsdk.bean.InvitationCollectBean;
import com.welrira.videojjsdk.common.Constants;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The collected posts (collect type 2); a tap opens the post.
 */
public class invitationCollectFragment extends BasePersonListFragment<InvitationCollectBean.ResBean> {
    private invitationCollectListItemAdapter newAdapter;

    @Override
    protected void putParams(RequestParams params) {
        // Added alongside the userId and page the base class sends.
        params.put("type", 2);
    }

    @Override
    protected String getUrl() {
        // No getUserId override, so the request carries the logged-in user's id from preferences.
        return Constants.GETMYCOLLECTPOST;
    }

    @Override
    protected BaseAdapter createAdapter() {
        newAdapter = new invitationCollectListItemAdapter(getActivity(), null);
        return newAdapter;
    }

    @Override
    protected List<InvitationCollectBean.ResBean> parseList(String response) {
        return BaseApplication.getGson().fromJson(response, InvitationCollectBean.class).getRes();
    }

    @Override
    protected void updateList(List<InvitationCollectBean.ResBean> list, int page) {
        newAdapter.updateAdapter(list, page);
    }

    @Override
    protected void onItemClick(InvitationCollectBean.ResBean item) {
        Intent intent = new Intent(getActivity(), PhotoItemActivity.class);
        intent.putExtra("mood_id", item.getId());
        // Started for a result, so the base class reloads the list from page 1 when the post
        // screen returns.
        startActivityForResult(intent, 1);
    }
}
