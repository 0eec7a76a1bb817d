/*
 * Binds the venue detail screen's views to an AreaSourceDeailActivity: bind finds each view by id
 * in source, casts it into the matching field, and gives the back bar a click handler that
 * forwards to target.onClick. unbind clears the same five fields. Each lookup carries a
 * description of the field it fills, used to report a required view that cannot be found.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.MyListView;

public class AreaSourceDeailActivity$$ViewBinder<T extends AreaSourceDeailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_tvName, "field 'titleBackTvName'");
    target.titleBackTvName = finder.castView(view, R.id.title_back_tvName, "field 'titleBackTvName'");
    view = finder.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = finder.castView(view, R.id.title_bar_back, "field 'titleBarBack'");
    // Debouncing filters out repeated taps in quick succession before forwarding, so the back
    // action, which finishes the activity, is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    target.titleBarBackTvName = finder.castView(view, R.id.title_bar_back_tvName, "field 'titleBarBackTvName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.list_webselect, "field 'listWebselect'");
    target.listWebselect = finder.castView(view, R.id.list_webselect, "field 'listWebselect'");
  }

  /**
   * Clears every field set in bind so the activity no longer refers to the views; the back bar's
   * click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBackTvName = null;
    target.titleBarBack = null;
    target.titleBarBackTvName = null;
    target.tvSave = null;
    target.listWebselect = null;
  }
}
