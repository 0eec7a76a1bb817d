/*
 * Wires SquareFragment's nine view fields to views in the given source by id and routes clicks on
 * three of them to the fragment's single onClick method; unbind clears the same nine fields. bind
 * must run before the fragment touches any of these fields, and after unbind they are null again,
 * which the fragment relies on to detect that its views are gone.
 */
package com.welrira.videojjsdk.base.fragment.second;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrira.videojjsdk.R;

public class SquareFragment$$ViewBinder<T extends com.welrira.videojjsdk.base.fragment.second.SquareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any one of
    // these ids stops binding; the quoted description only feeds that error message.
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    // castView casts to the field's declared type and reports the same description if the view has
    // another type.
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.list_tuijian, "field 'listTuijian'");
    target.listTuijian = finder.castView(view, R.id.list_tuijian, "field 'listTuijian'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.img_uploadimage, "field 'imgUploadimage' and method 'onClick'");
    target.imgUploadimage = finder.castView(view, R.id.img_uploadimage, "field 'imgUploadimage'");
    // DebouncingOnClickListener drops a click arriving while a previous one is still pending, so a
    // double tap gives one onClick; all three listeners call the same target.onClick, which
    // switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_search, "field 'linSearch' and method 'onClick'");
    target.linSearch = finder.castView(view, R.id.lin_search, "field 'linSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.lin_createcycle, "field 'lin_createcycle' and method 'onClick'");
    target.lin_createcycle = finder.castView(view, R.id.lin_createcycle, "field 'lin_createcycle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.img_top, "field 'imgTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets SquareFragment.processResult see grid == null and skip a server
    // reply that arrives after the views are gone.
    target.grid = null;
    target.listTuijian = null;
    target.scroll = null;
    target.fab = null;
    target.imgUploadimage = null;
    target.linSearch = null;
    target.refresh = null;
    target.lin_createcycle = null;
    target.imgTop = null;
  }
}
