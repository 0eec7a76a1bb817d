/*
 * Fills the view fields of a CycleUserActivity from a view hierarchy and clears them again. bind
 * looks up each required id in source, casts the view to the field's type and stores it on the
 * target. The back-bar view also gets a debouncing click listener that forwards to the activity's
 * onClick. unbind sets the same five fields back to null, so any code that runs after it must
 * check them for null.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class CycleUserActivity$$ViewBinder<T extends CycleUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when this id is
        // not found in source.
        view = (View) finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        target.titleBackTvName = (TextView) finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        view = (View) finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = (LinearLayout) finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        // A debouncing listener drops clicks that arrive right after an accepted one, so a rapid
        // double tap reaches onClick only once.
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
        view = (View) finder.findRequiredView(source, R.id.list_cycleuser, "field 'listCycleuser'");
        target.listCycleuser = (XListView) finder.castView(view, R.id.list_cycleuser, "field 'listCycleuser'");
    }

    @Override
    public void unbind(T target) {
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.listCycleuser = null;
    }
}
