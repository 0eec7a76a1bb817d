/*
 * Wires the views of a LivePLActivity to its fields once its layout is set. bind looks up each
 * view by resource id, requires it to be present, casts it to the field's type and stores it. For
 * the back bar and the send image it also attaches a click listener that forwards to the
 * activity's onClick. unbind clears every field that bind set, so the activity no longer holds the
 * views, but it leaves the listeners attached.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class LivePLActivity$$ViewBinder<T extends LivePLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted description only names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a fast double
    // tap on back or send reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.list_pl, "field 'listPl'");
    target.listPl = finder.castView(view, R.id.list_pl, "field 'listPl'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.txt_plbtn, "field 'txtPlbtn' and method 'onClick'");
    target.txtPlbtn = finder.castView(view, R.id.txt_plbtn, "field 'txtPlbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
    target.plunLinearLyaoutId = finder.castView(view, R.id.plun_linearLyaout_id, "field 'plunLinearLyaoutId'");
  }

  /**
   * The views themselves are not touched here, so their click listeners still point at target
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.listPl = null;
    target.editContent = null;
    target.txtPlbtn = null;
    target.plunLinearLyaoutId = null;
  }
}
