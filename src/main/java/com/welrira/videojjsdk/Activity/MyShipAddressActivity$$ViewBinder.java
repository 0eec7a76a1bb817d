/*
 * Connects the shipping-address screen's views to the activity's fields and sends its clicks back
 * to the activity. bind finds each view by id in the source and casts it into the matching field.
 * On the back bar and the red button it also attaches a debouncing listener that calls the
 * activity's onClick. unbind sets the same six fields back to null, so the fields can be read only
 * between bind and unbind.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class MyShipAddressActivity$$ViewBinder<T extends MyShipAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        // The debouncing listener forwards the click to onClick, which tells the back bar and the
        // red button apart by view id.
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
        view = finder.findRequiredView(source, R.id.list_address, "field 'listAddress'");
        target.listAddress = finder.castView(view, R.id.list_address, "field 'listAddress'");
        view = finder.findRequiredView(source, R.id.red_btn, "field 'redBtn' and method 'onClick'");
        target.redBtn = finder.castView(view, R.id.red_btn, "field 'redBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields drops the activity's references to the views; the click listeners stay
     * attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.listAddress = null;
        target.redBtn = null;
    }
}
