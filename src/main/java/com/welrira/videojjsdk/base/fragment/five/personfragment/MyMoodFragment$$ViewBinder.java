/*
 * Binds the fragment's listNews field to the list_refresh view, cast to XListView, when its view
 * is bound, and sets that field back to null on unbind.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class MyMoodFragment$$ViewBinder<T extends MyMoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming field 'listNews' when the layout has no
    // list_refresh view.
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'listNews'");
    target.listNews = finder.castView(view, R.id.list_refresh, "field 'listNews'");
  }

  @Override public void unbind(T target) {
    target.listNews = null;
  }
}
