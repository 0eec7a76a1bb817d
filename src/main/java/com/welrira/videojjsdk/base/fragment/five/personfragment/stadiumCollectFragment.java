/*
 * Reuses the shared collect list: putParams adds a type to the request, and the reply's res
 * entries fill a StadiumCollectItemAdapter held in a field for updateList.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.Activity.AreaDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.base.fragment.five.adapter.StadiumCollectItemAdapter;
import com.welrira.videojjsdk.bean.StadiumCollectBean;
import com.welrira.videojjsdk.common.Constants;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * The collected venues (collect type 3); a tap opens the venue.
 */
public class stadiumCollectFragment extends BasePersonListFragment<StadiumCollectBean.ResBean> {
    /**
     * Set in createAdapter, which has to run before updateList.
     */
    private StadiumCollectItemAdapter newAdapter;

    @Override
    protected void putParams(RequestParams params) {
        // The type picks which kind of collected item the shared collect URL returns; this list
        // asks for 3.
        params.put("type", 3);
    }

    @Override
    protected String getUrl() {
        return Constants.GETMYCOLLECTPOST;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Starts empty; each page arrives through updateList.
        newAdapter = new StadiumCollectItemAdapter(getActivity(), null);
        return newAdapter;
    }

    @Override
    protected List<StadiumCollectBean.ResBean> parseList(String response) {
        // Returns null when the reply has no res key.
        return BaseApplication.getGson().fromJson(response, StadiumCollectBean.class).getRes();
    }

    @Override
    protected void updateList(List<StadiumCollectBean.ResBean> list, int page) {
        newAdapter.updateAdapter(list, page);
    }

    @Override
    protected void onItemClick(StadiumCollectBean.ResBean item) {
        // The detail screen reads the venue id from the "stadiumsId" extra.
        Intent intent = new Intent(getActivity(), AreaDeailActivity.class);
        intent.putExtra("stadiumsId", item.getId());
        // Request code 1 lets the detail screen send back a result to this fragment.
        startActivityForResult(intent, 1);
    }
}
