/*
 * Connects NewsTypeActivity's @Bind fields and its back-button handler to views in a layout. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * unbind clears the same five fields, so bind must run before the activity touches any of them.
 */
package com.welrira.videojjsdk.base.fragment.first.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class NewsTypeActivity$$ViewBinder<T extends NewsTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    // The back bar is both stored as a field and wired to target.onClick, so its lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // The debouncing listener suppresses rapid repeat clicks before it passes the view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.list_news, "field 'listNews'");
    target.listNews = finder.castView(view, R.id.list_news, "field 'listNews'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so they must not be used
   * after this call.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.listNews = null;
  }
}
