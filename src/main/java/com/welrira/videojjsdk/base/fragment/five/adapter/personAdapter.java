package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welrira.videojjsdk.base.fragment.second.adapter.SheQuAdapter;

import java.util.ArrayList;

/**
 * Fragment pager with a title per page, for a TabLayout set up with the ViewPager; titles[i]
 * belongs to fragments[i].
 */
public class personAdapter extends SheQuAdapter {
    private String[] titles;

    public personAdapter(FragmentManager fm, ArrayList<Fragment> fragments, Context context, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or later pages throw
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
