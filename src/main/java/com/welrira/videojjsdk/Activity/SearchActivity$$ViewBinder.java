/*
 * Binds SearchActivity's views for ButterKnife. bind finds each required view by id, casts it into
 * the matching target field and gives the search text a debounced click listener that forwards to
 * target.onClick. unbind nulls the three fields so the views can be released.
 */
package com.welrira.videojjsdk.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.ClearEditText;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onClick'");
    target.txtSearch = finder.castView(view, R.id.txt_search, "field 'txtSearch'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so quick double taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xlist_stadium, "field 'xlistStadium'");
    target.xlistStadium = finder.castView(view, R.id.xlist_stadium, "field 'xlistStadium'");
  }

  @Override
  public void unbind(T target) {
    target.filterEdit = null;
    target.txtSearch = null;
    target.xlistStadium = null;
  }
}
