/*
 * Binds the fragment's listHuodong field to the list_huodong view in the given source. Binding
 * fails if that view is missing. Unbinding sets the field back to null, so later callbacks see
 * null.
 */
package com.welrira.videojjsdk.base.fragment.first;

import android.view.View;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.xlistview.XListView;

public class HotNewsFragment$$ViewBinder<T extends HotNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_huodong, "field 'listHuodong'");
    target.listHuodong = finder.castView(view, R.id.list_huodong, "field 'listHuodong'");
  }

  @Override public void unbind(T target) {
    target.listHuodong = null;
  }
}
