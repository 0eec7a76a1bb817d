/*
 * Posts list on a person's page: it requests GETMYMOOD for the user shown by PerSonActivity, maps
 * the reply's myMood list with Gson and opens PhotoItemActivity for a tapped post.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.base.fragment.five.adapter.invitationListItemAdapter;
import com.welrira.videojjsdk.bean.MyMoodsBean;
import com.welrira.videojjsdk.common.Constants;

import java.util.List;

/**
 * The posts tab of a person's page; a tap opens the post (code 1 for a circle post, as in
 * MyMoodFragment).
 */
public class invitationFragment extends BasePersonListFragment<MyMoodsBean.MyMoodBean> {
    private invitationListItemAdapter newAdapter;

    @Override
    protected String getUserId() {
        // The fragment must sit in a PerSonActivity; any other host fails this cast.
        return ((PerSonActivity) getActivity()).getShownUserId();
    }

    @Override
    protected String getUrl() {
        return Constants.GETMYMOOD;
    }

    @Override
    protected BaseAdapter createAdapter() {
        newAdapter = new invitationListItemAdapter(getActivity(), null);
        return newAdapter;
    }

    @Override
    protected List<MyMoodsBean.MyMoodBean> parseList(String response) {
        return BaseApplication.getGson().fromJson(response, MyMoodsBean.class).getMyMood();
    }

    @Override
    protected void updateList(List<MyMoodsBean.MyMoodBean> list, int page) {
        newAdapter.updateAdapter(list, page);
    }

    @Override
    protected void onItemClick(MyMoodsBean.MyMoodBean item) {
        Intent intent = new Intent(getActivity(), PhotoItemActivity.class);
        // Any tag other than "1" adds code 1; a tag of "1" sends no code at all.
        if (!item.getTag().equals("1")) {
            intent.putExtra("code", 1);
        }
        intent.putExtra("mood_id", item.getMoodId());
        // Started for a result so the list reloads from page 1 when the post screen returns.
        startActivityForResult(intent, 1);
    }
}
