/*
 * Circles list on a person's page, built on BasePersonListFragment: it requests GETMYCYCLE for the
 * user shown by PerSonActivity, maps the reply's mycycles through Gson and opens CycleItemActivity
 * for a tapped circle with its id, image and name.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.base.fragment.five.adapter.cycleListItemAdapter;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleItemActivity;
import com.welrira.videojjsdk.bean.CycleBean;
import com.welrira.videojjsdk.common.Constants;

import java.util.List;

/**
 * The circles tab of a person's page; a tap opens the circle.
 */
public class CycleListFragment extends BasePersonListFragment<CycleBean.MycyclesBean> {
    private cycleListItemAdapter newAdapter;

    @Override
    protected String getUserId() {
        // The fragment must sit in a PerSonActivity; any other host fails this cast.
        return ((PerSonActivity) getActivity()).getShownUserId();
    }

    @Override
    protected String getUrl() {
        return Constants.GETMYCYCLE;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Kept in a field because updateList must reach the same adapter the list shows.
        newAdapter = new cycleListItemAdapter(getActivity(), null);
        return newAdapter;
    }

    @Override
    protected List<CycleBean.MycyclesBean> parseList(String response) {
        return BaseApplication.getGson().fromJson(response, CycleBean.class).getMycycles();
    }

    @Override
    protected void updateList(List<CycleBean.MycyclesBean> list, int page) {
        newAdapter.updateAdapter(list, page);
    }

    @Override
    protected void onItemClick(CycleBean.MycyclesBean item) {
        Intent intent = new Intent(getActivity(), CycleItemActivity.class);
        intent.putExtra("cycleId", item.getId());
        intent.putExtra("imgurl", item.getImage());
        intent.putExtra("title", item.getName());
        // Started without a result, so returning from the circle does not reload the list.
        startActivity(intent);
    }
}
