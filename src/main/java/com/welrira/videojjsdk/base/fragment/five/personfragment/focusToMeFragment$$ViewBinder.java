/*
 * Finds the required list view by id in the given source and casts it into the fragment's listNews
 * field on bind, then sets that field to null again on unbind.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.R;

public class focusToMeFragment$$ViewBinder<T extends com.welrira.videojjsdk.base.fragment.five.personfragment.focusToMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_refresh, "field 'listNews'");
    target.listNews = finder.castView(view, R.id.list_refresh, "field 'listNews'");
  }

  @Override
  public void unbind(T target) {
    // The null left here is what processResult in the fragment checks for when a late reply
    // arrives.
    target.listNews = null;
  }
}
