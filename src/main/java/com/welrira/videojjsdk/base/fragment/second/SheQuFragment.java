/*
 * Shows a two-page pager under two title tabs. onCreateView only finds the views, and
 * initLazyView, which uses those fields and so must run after it, sets the texts and builds the
 * pages. Taps on a title only move the ViewPager. The page listener is the one place that toggles
 * the two underline views, so swipes and taps end in the same state.
 */
package com.welrira.videojjsdk.base.fragment.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.second.adapter.SheQuAdapter;
import com.welrira.videojjsdk.view.MyViewPager;

import java.util.ArrayList;

//社区的fragment,广场+圈子
public class SheQuFragment extends BaseLazyMainFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The two titles, with view1 and view2 as their underlines; exactly one underline is visible
     * at a time.
     */
    private TextView tvTitletj;
    private TextView tvTitlerd;
    private View view1;
    private View view2;
    private MyViewPager vp_fragmen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 与资讯页同一个布局：两个标题 + 下划线 + ViewPager
        View view = inflater.inflate(R.layout.fragment_allnews, container, false);
        tvTitletj = (TextView) view.findViewById(R.id.tv_titletj);
        tvTitlerd = (TextView) view.findViewById(R.id.tv_titlerd);
        view1 = view.findViewById(R.id.view1);
        view2 = view.findViewById(R.id.view2);
        vp_fragmen = (MyViewPager) view.findViewById(R.id.vp_fragment_container);
        return view;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        tvTitletj.setText("广场");
        tvTitlerd.setText("圈子");
        tvTitletj.setOnClickListener(this);
        tvTitlerd.setOnClickListener(this);
        // The page order is fixed: index 0 is the 广场 page and index 1 the 圈子 page. onClick and
        // onPageSelected both assume this order.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(AllSquareFragment.newInstance());
        fragments.add(new SquareFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        vp_fragmen.setAdapter(new SheQuAdapter(getChildFragmentManager(), fragments));
        vp_fragmen.addOnPageChangeListener(this);
        // The listener was added after setAdapter, so it never saw the first page. This call draws
        // the underline under the first title by hand.
        onPageSelected(0);
    }

    @Override
    public void onClick(View v) {
        // Only the two titles use this listener, so any id other than tv_titletj means the second
        // title. If the page actually changes, onPageSelected then moves the underline.
        vp_fragmen.setCurrentItem(v.getId() == R.id.tv_titletj ? 0 : 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every position other than 0 shows view2. For example, position 1 hides view1 and shows
        // view2.
        view1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        view2.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
