/*
 * Fills the hooks of BasePersonListFragment for the fans list. It supplies the fans URL, a
 * FansListItemAdapter, Gson parsing of a MyFansBean reply and a tap action that opens the fan's
 * person page. The adapter is kept in a field so that updateList can reach its updateAdapter
 * method. Before the view is built, onCreateView may also post a status update to the server.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.base.fragment.five.adapter.FansListItemAdapter;
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Lists the user's fans with a follow-back button; a tap opens the fan's page. Opening the own
 * fans marks them seen, which clears the fans badge of the profile tab.
 */
public class myfansFragment extends BasePersonListFragment<MyFansBean.AttentionBean> {
    /**
     * The same instance that createAdapter returns. updateList depends on createAdapter having run
     * before it, because the field is null until then.
     */
    private FansListItemAdapter newAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored user id falls back to "-1" when none is saved. The status post is sent only
        // when the list shown belongs to the signed-in user.
        if (PrefUtils.getString("userId", "-1", getActivity()).equals(getUserId())) {
            RequestParams params = new RequestParams();
            params.put("userId", getUserId());
            // Fire-and-forget: the handler overrides nothing, so both the reply and any failure
            // are ignored, and the list loads through super either way.
            BaseApplication.getClient().post(Constants.UPDATASTADUSTOSERVER, params, new JsonHttpResponseHandler());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return Constants.GETMYFANS;
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter starts with no list; each page arrives later through updateList.
        newAdapter = new FansListItemAdapter(getActivity(), null);
        return newAdapter;
    }

    @Override
    protected List<MyFansBean.AttentionBean> parseList(String response) {
        // The whole reply maps to MyFansBean, and only its attention list is returned. That list
        // is null when the key is absent.
        return BaseApplication.getGson().fromJson(response, MyFansBean.class).getAttention();
    }

    @Override
    protected void updateList(List<MyFansBean.AttentionBean> list, int page) {
        // The page number is passed on unchanged to the adapter.
        newAdapter.updateAdapter(list, page);
    }

    @Override
    protected void onItemClick(MyFansBean.AttentionBean item) {
        // The fan's id is used as the person id of the page that opens.
        CCPAppManager.startToPersonActivity(getActivity(), item.getId());
    }
}
