/*
 * Fills the view fields of a PraiseActivity from a view hierarchy and clears them again. bind
 * finds each of six required ids in source, casts the view to the field's type and stores it on
 * the target. Only the back-bar view gets a click listener, a debouncing one that forwards to the
 * activity's onClick. unbind resets all six fields to null, and the activity's null check on
 * listNews relies on that.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class PraiseActivity$$ViewBinder<T extends PraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        target.titleBackTvName = (TextView) finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        // The description mentions both the field and onClick because this one view serves both,
        // and the text appears in the error if the id is missing.
        view = (View) finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = (LinearLayout) finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        target.titleBarBackTvName = (TextView) finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = (View) finder.findRequiredView(source, R.id.list_news, "field 'listNews'");
        target.listNews = (XListView) finder.castView(view, R.id.list_news, "field 'listNews'");
        // The view is cast to LinearLayout, so a layout that uses another view type for this id
        // fails here with an error naming drawerLayout.
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (LinearLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.listNews = null;
        target.drawerLayout = null;
    }
}
