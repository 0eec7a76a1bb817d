/*
 * Binds the stadium-order list screen's views into the activity's fields. bind looks up six views
 * by id in the source and casts each into its field, and unbind sets those fields back to null.
 * Only the back bar gets a click listener, a debouncing one that calls the activity's onClick.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class MyStadiumActivity$$ViewBinder<T extends MyStadiumActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        // onClick closes the screen when it sees the back bar's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.list_stadium, "field 'listStadium'");
        target.listStadium = finder.castView(view, R.id.list_stadium, "field 'listStadium'");
        // This text view is shown in place of the list when the server returns no orders.
        view = finder.findRequiredView(source, R.id.txt_noorder, "field 'txtNoorder'");
        target.txtNoorder = finder.castView(view, R.id.txt_noorder, "field 'txtNoorder'");
    }

    /**
     * After this call the fields are null, so any code touching them must run between bind and
     * unbind.
     */
    @Override public void unbind(T target) {
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.listStadium = null;
        target.txtNoorder = null;
    }
}
