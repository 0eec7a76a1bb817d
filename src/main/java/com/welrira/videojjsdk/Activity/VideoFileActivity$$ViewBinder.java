/*
 * Binds the video list screen's six views to the activity's fields by id, and nulls them on
 * unbind. Unlike other binders, it attaches no click listeners, so these views only get
 * references. A missing id makes bind throw.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;

public class VideoFileActivity$$ViewBinder<T extends VideoFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_video, "field 'listVideo'");
    // castView turns the found view into the field's declared type, here a ListView.
    target.listVideo = finder.castView(view, R.id.list_video, "field 'listVideo'");
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.txt_download, "field 'txtDownload'");
    target.txtDownload = finder.castView(view, R.id.txt_download, "field 'txtDownload'");
  }

  @Override public void unbind(T target) {
    // Nulling these fields is what lets the scan task's update step see that the views are gone.
    target.listVideo = null;
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.txtDownload = null;
  }
}
