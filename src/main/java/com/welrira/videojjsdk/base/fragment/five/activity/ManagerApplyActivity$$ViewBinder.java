/*
 * Binds the six annotated view fields of a ManagerApplyActivity to views found in a layout source,
 * and clears them again on unbind. bind looks up each id with findRequiredView, which throws when
 * the id is missing from the layout, and then casts the view to the field's declared type. The
 * back button also gets a click listener that forwards to target.onClick. unbind nulls the same
 * six fields so the activity stops holding references to the views.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.myslideview.SilderListView;

public class ManagerApplyActivity$$ViewBinder<T extends ManagerApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // ButterKnife's debouncing listener ignores a rapid second tap, so a double tap calls
    // target.onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.txt_noorder, "field 'txtNoorder'");
    target.txtNoorder = finder.castView(view, R.id.txt_noorder, "field 'txtNoorder'");
    view = finder.findRequiredView(source, R.id.list_cycleuser, "field 'listCycleuser'");
    target.listCycleuser = finder.castView(view, R.id.list_cycleuser, "field 'listCycleuser'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind sets, so any access to them after unbind sees null.
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtNoorder = null;
    target.listCycleuser = null;
  }
}
