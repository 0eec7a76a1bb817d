/*
 * Wires a ChoiceCityActivity's layout views into its fields and its click handling. bind looks up
 * each view by resource id in the source, casts it to the field's type and assigns it to the
 * target. For four of those views it also installs a debounced listener that forwards the click to
 * the target's single onClick method, which tells the views apart by id. unbind clears the same
 * eleven fields afterwards.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.selectcityview.WheelView;
import com.welrira.videojjsdk.view.StaticGridView;

public class ChoiceCityActivity$$ViewBinder<T extends ChoiceCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is a scratch variable that each lookup overwrites, so a listener set right after a
        // lookup lands on the view just found; moving a setOnClickListener call below a later
        // lookup would attach it to the wrong view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
        target.titleBackTvName = (TextView) finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
        // The description names both the field and onClick because this one view serves the field
        // and the click binding; the strings only describe the binding and do not change what is
        // looked up.
        view = (View) finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = (LinearLayout) finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
        // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick
        // succession, so a rapid double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, passing the clicked view so the target
                // can switch on its id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        target.titleBarBackTvName = (TextView) finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btok, "field 'btok' and method 'onClick'");
        target.btok = (TextView) finder.castView(view, R.id.btok, "field 'btok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.citys_one, "field 'citysOne'");
        target.citysOne = (WheelView) finder.castView(view, R.id.citys_one, "field 'citysOne'");
        view = (View) finder.findRequiredView(source, R.id.citys_two, "field 'citysTwo'");
        target.citysTwo = (WheelView) finder.castView(view, R.id.citys_two, "field 'citysTwo'");
        view = (View) finder.findRequiredView(source, R.id.locateHint, "field 'locateHint'");
        target.locateHint = (TextView) finder.castView(view, R.id.locateHint, "field 'locateHint'");
        view = (View) finder.findRequiredView(source, R.id.lng_city, "field 'lngCity' and method 'onClick'");
        target.lngCity = (TextView) finder.castView(view, R.id.lng_city, "field 'lngCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pbLocate, "field 'pbLocate'");
        target.pbLocate = (ProgressBar) finder.castView(view, R.id.pbLocate, "field 'pbLocate'");
        view = (View) finder.findRequiredView(source, R.id.grid_hotcity, "field 'gridHotcity'");
        target.gridHotcity = (StaticGridView) finder.castView(view, R.id.grid_hotcity, "field 'gridHotcity'");
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.titleBackTvName = null;
        target.titleBarBack = null;
        target.titleBarBackTvName = null;
        target.tvSave = null;
        target.btok = null;
        target.citysOne = null;
        target.citysTwo = null;
        target.locateHint = null;
        target.lngCity = null;
        target.pbLocate = null;
        target.gridHotcity = null;
    }
}
