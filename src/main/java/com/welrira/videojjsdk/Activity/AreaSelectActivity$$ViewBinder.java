/*
 * Connects an AreaSelectActivity to the views of its inflated layout and later releases them.
 * ButterKnife.bind on the activity reaches bind here, which looks up each id in the source through
 * the Finder, casts the view to the field's declared type and stores it on the target. The back
 * bar and the booking button also get a click listener that forwards to the activity's onClick.
 * unbind clears the same fields, so the activity's view fields are null from then on and must not
 * be used after it.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.MyListView;

/**
 * The type parameter lets the same binder serve AreaSelectActivity or any subclass, since it
 * touches only fields that class declares.
 */
public class AreaSelectActivity$$ViewBinder<T extends AreaSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found in the source, and puts the quoted
        // description in the message, so a layout missing any of these ids fails during binding
        // rather than later through a null field.
        view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        // castView infers the target type from the field, here TextView, and fails with the same
        // description if the found view is of another class.
        target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        // This view is both stored and given a click handler, which is why its description names
        // the field and the onClick method.
        view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        // The debouncing listener ignores further clicks until the main thread runs its reset, so
        // a quick double tap on the back bar calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view; the activity's onClick chooses its action by that view's
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.txt_todaymday, "field 'txtTodaymday'");
        target.txtTodaymday = finder.castView(view, R.id.txt_todaymday, "field 'txtTodaymday'");
        view = finder.findRequiredView(source, R.id.txt_todaymonthday, "field 'txtTodaymonthday'");
        target.txtTodaymonthday = finder.castView(view, R.id.txt_todaymonthday, "field 'txtTodaymonthday'");
        view = finder.findRequiredView(source, R.id.txt_todaymday1, "field 'txtTodaymday1'");
        target.txtTodaymday1 = finder.castView(view, R.id.txt_todaymday1, "field 'txtTodaymday1'");
        view = finder.findRequiredView(source, R.id.txt_todaymonthday1, "field 'txtTodaymonthday1'");
        target.txtTodaymonthday1 = finder.castView(view, R.id.txt_todaymonthday1, "field 'txtTodaymonthday1'");
        view = finder.findRequiredView(source, R.id.txt_todaymday2, "field 'txtTodaymday2'");
        target.txtTodaymday2 = finder.castView(view, R.id.txt_todaymday2, "field 'txtTodaymday2'");
        view = finder.findRequiredView(source, R.id.txt_todaymonthday2, "field 'txtTodaymonthday2'");
        target.txtTodaymonthday2 = finder.castView(view, R.id.txt_todaymonthday2, "field 'txtTodaymonthday2'");
        view = finder.findRequiredView(source, R.id.txt_todaymday3, "field 'txtTodaymday3'");
        target.txtTodaymday3 = finder.castView(view, R.id.txt_todaymday3, "field 'txtTodaymday3'");
        view = finder.findRequiredView(source, R.id.txt_todaymonthday3, "field 'txtTodaymonthday3'");
        target.txtTodaymonthday3 = finder.castView(view, R.id.txt_todaymonthday3, "field 'txtTodaymonthday3'");
        view = finder.findRequiredView(source, R.id.ll_changci, "field 'llChangci'");
        target.llChangci = finder.castView(view, R.id.ll_changci, "field 'llChangci'");
        // The same castView call yields the custom MyListView type here, because the generic
        // result follows the field's declared type.
        view = finder.findRequiredView(source, R.id.list_time, "field 'listTime'");
        target.listTime = finder.castView(view, R.id.list_time, "field 'listTime'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        // The booking button gets the same forwarding and debouncing as the back bar, so a double
        // tap does not start the payment screen twice.
        view = finder.findRequiredView(source, R.id.txt_yuding, "field 'txtYuding' and method 'onClick'");
        target.txtYuding = finder.castView(view, R.id.txt_yuding, "field 'txtYuding'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gv_content, "field 'gvContent'");
        target.gvContent = finder.castView(view, R.id.gv_content, "field 'gvContent'");
        view = finder.findRequiredView(source, R.id.gv_changci, "field 'gvChangci'");
        target.gvChangci = finder.castView(view, R.id.gv_changci, "field 'gvChangci'");
        view = finder.findRequiredView(source, R.id.txt_gray, "field 'txtGray'");
        target.txtGray = finder.castView(view, R.id.txt_gray, "field 'txtGray'");
        view = finder.findRequiredView(source, R.id.ll_haveselected, "field 'llHaveselected'");
        target.llHaveselected = finder.castView(view, R.id.ll_haveselected, "field 'llHaveselected'");
        view = finder.findRequiredView(source, R.id.lin_yuding, "field 'linYuding'");
        target.linYuding = finder.castView(view, R.id.lin_yuding, "field 'linYuding'");
        view = finder.findRequiredView(source, R.id.lin_myyuding, "field 'linMyyuding'");
        target.linMyyuding = finder.castView(view, R.id.lin_myyuding, "field 'linMyyuding'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is nulled here. The click listeners stay on the views
        // themselves and are not removed.
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.txtTodaymday = null;
        target.txtTodaymonthday = null;
        target.txtTodaymday1 = null;
        target.txtTodaymonthday1 = null;
        target.txtTodaymday2 = null;
        target.txtTodaymonthday2 = null;
        target.txtTodaymday3 = null;
        target.txtTodaymonthday3 = null;
        target.llChangci = null;
        target.listTime = null;
        target.llContent = null;
        target.txtYuding = null;
        target.gvContent = null;
        target.gvChangci = null;
        target.txtGray = null;
        target.llHaveselected = null;
        target.linYuding = null;
        target.linMyyuding = null;
    }
}
