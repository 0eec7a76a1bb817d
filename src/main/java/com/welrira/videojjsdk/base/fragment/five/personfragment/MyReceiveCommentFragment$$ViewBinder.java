/*
 * Binds the fragment's listNews field to the list_refresh view as an XListView when the view is
 * bound, and resets that field to null on unbind.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class MyReceiveCommentFragment$$ViewBinder<T extends MyReceiveCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming field 'listNews' if the bound layout lacks a
    // list_refresh view.
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'listNews'");
    target.listNews = finder.castView(view, R.id.list_refresh, "field 'listNews'");
  }

  @Override public void unbind(T target) {
    target.listNews = null;
  }
}
